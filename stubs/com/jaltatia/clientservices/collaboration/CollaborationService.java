// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.clientservices.call.Call;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Creates the collaborations of the user's calls and tells its listeners on the main looper. */
public class CollaborationService {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CollaborationServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private int mNextCollaborationId = 1;

    public void addListener(CollaborationServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(CollaborationServiceListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Far end: the conference on this call opens a collaboration. Its listeners (added when its
     * creation is reported) then hear that it started. Returns the collaboration.
     */
    public synchronized Collaboration simulateCollaborationCreated(Call call) {
        final Collaboration collaboration = new Collaboration(call.getCallId(),
                "collaboration-" + mNextCollaborationId++);
        notifyListeners(l -> l.onCollaborationServiceCollaborationCreationSucceeded(this, collaboration));
        mHandler.post(() -> {
            for (CollaborationListener listener : collaboration.mListeners) {
                listener.onCollaborationStarted(collaboration);
            }
        });
        return collaboration;
    }

    /** Far end: the collaboration ends; any content sharing in it ends first. */
    public void simulateCollaborationEnded(final Collaboration collaboration) {
        collaboration.getContentSharing().simulateSharingEnded();
        mHandler.post(() -> {
            for (CollaborationListener listener : collaboration.mListeners) {
                listener.onCollaborationEnded(collaboration);
            }
        });
        notifyListeners(l -> l.onCollaborationServiceCollaborationRemoved(this, collaboration));
    }

    private void notifyListeners(final Consumer<CollaborationServiceListener> event) {
        mHandler.post(() -> {
            for (CollaborationServiceListener listener : mListeners) {
                event.accept(listener);
            }
        });
    }
}
