// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Collects the results of one asynchronous retrieval. The caller creates it and hands it to a
 * service; the service fills it through the report methods, and the listeners hear of each change
 * on the main looper.
 */
public class DataRetrievalWatcher<T> {
    private static final AtomicLong sNextRequestId = new AtomicLong(1);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<DataRetrievalWatcherListener<T>> mListeners = new CopyOnWriteArrayList<>();
    private final List<T> mSnapshot = new ArrayList<>();
    private final long mRequestId = sNextRequestId.getAndIncrement();
    private boolean mCompleted;
    private boolean mCancelled;

    public DataRetrievalWatcher() {
    }

    public void addListener(DataRetrievalWatcherListener<T> listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(DataRetrievalWatcherListener<T> listener) {
        mListeners.remove(listener);
    }

    /** Stops a running retrieval; the listeners get a {@link DataRetrievalCancelledException}. */
    public void cancel() {
        if (mCompleted || mCancelled) {
            return;
        }
        mCancelled = true;
        reportFailed(new DataRetrievalCancelledException());
    }

    /** Returns a copy of the items retrieved so far. */
    public synchronized List<T> getSnapshot() {
        return new ArrayList<>(mSnapshot);
    }

    /** Returns true once the retrieval has completed, failed or been cancelled. */
    public boolean isCompleted() {
        return mCompleted;
    }

    /** Returns this retrieval's id, unique within the process. */
    public long getRequestId() {
        return mRequestId;
    }

    /** Service side: returns true if the caller cancelled this retrieval. */
    public boolean isCancelled() {
        return mCancelled;
    }

    /** Service side: starts a new retrieval on this watcher (a new search on the same watcher). */
    public void restart() {
        mCompleted = false;
        mCancelled = false;
    }

    /**
     * Service side: applies a change to the collection (items are matched with equals) and tells
     * the listeners. Ignored once the retrieval is cancelled.
     */
    public void reportChange(final DataCollectionChangeType changeType, List<T> items) {
        final List<T> changed = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mHandler.post(() -> {
            if (mCancelled) {
                return;
            }
            synchronized (this) {
                switch (changeType) {
                    case COLLECTION_CLEARED:
                        mSnapshot.clear();
                        break;
                    case ITEMS_ADDED:
                        mSnapshot.addAll(changed);
                        break;
                    case ITEMS_UPDATED:
                        for (T item : changed) {
                            int index = mSnapshot.indexOf(item);
                            if (index >= 0) {
                                mSnapshot.set(index, item);
                            }
                        }
                        break;
                    case ITEMS_DELETED:
                        mSnapshot.removeAll(changed);
                        break;
                }
            }
            for (DataRetrievalWatcherListener<T> listener : mListeners) {
                listener.onCollectionChanged(this, changeType, changed);
            }
        });
    }

    /** Service side: marks the retrieval complete and tells the listeners. */
    public void reportCompleted() {
        mHandler.post(() -> {
            if (mCancelled) {
                return;
            }
            mCompleted = true;
            for (DataRetrievalWatcherListener<T> listener : mListeners) {
                listener.onRetrievalCompleted(this);
            }
        });
    }

    /** Service side: ends the retrieval with the given failure and tells the listeners. */
    public void reportFailed(final Exception failure) {
        mHandler.post(() -> {
            if (mCompleted) {
                return;
            }
            mCompleted = true;
            for (DataRetrievalWatcherListener<T> listener : mListeners) {
                listener.onRetrievalFailed(this, failure);
            }
        });
    }
}
