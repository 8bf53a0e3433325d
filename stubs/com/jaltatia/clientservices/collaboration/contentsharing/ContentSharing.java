// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration.contentsharing;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.clientservices.call.conference.Participant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The content shared in a collaboration, and the renderer that shows it. */
public class ContentSharing {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ContentSharingListener> mListeners = new CopyOnWriteArrayList<>();
    private ContentSharingOpenGLRenderer mRenderer;
    private Participant mPresenter;

    public void addListener(ContentSharingListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ContentSharingListener listener) {
        mListeners.remove(listener);
    }

    /** Sets the renderer that shows the shared content. */
    public void setOpenGLRenderer(ContentSharingOpenGLRenderer renderer) {
        mRenderer = renderer;
    }

    /** Drops the renderer. */
    public void resetOpenGLRenderer() {
        mRenderer = null;
    }

    /** Far end: this participant starts sharing content. */
    public void simulateSharingStarted(final Participant presenter) {
        mPresenter = presenter;
        mHandler.post(() -> {
            for (ContentSharingListener listener : mListeners) {
                listener.onContentSharingStarted(this, presenter);
            }
        });
    }

    /** Far end: the presenter stops sharing. */
    public void simulateSharingEnded() {
        if (mPresenter == null) {
            return;
        }
        mPresenter = null;
        mHandler.post(() -> {
            for (ContentSharingListener listener : mListeners) {
                listener.onContentSharingEnded(this);
            }
        });
    }
}
