// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration;

import com.jaltatia.clientservices.collaboration.contentsharing.ContentSharing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A collaboration session on a call, with its content sharing. */
public class Collaboration {
    private final int mCallId;
    private final String mCollaborationId;
    private final ContentSharing mContentSharing = new ContentSharing();
    final List<CollaborationListener> mListeners = new CopyOnWriteArrayList<>();

    Collaboration(int callId, String collaborationId) {
        mCallId = callId;
        mCollaborationId = collaborationId;
    }

    /** Returns the id of the call this collaboration belongs to. */
    public int getCallId() {
        return mCallId;
    }

    public String getCollaborationId() {
        return mCollaborationId;
    }

    public ContentSharing getContentSharing() {
        return mContentSharing;
    }

    public void addListener(CollaborationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
}
