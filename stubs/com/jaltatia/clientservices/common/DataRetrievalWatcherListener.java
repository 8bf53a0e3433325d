// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

import java.util.List;

/** Receives the progress and the results of a {@link DataRetrievalWatcher}. */
public interface DataRetrievalWatcherListener<T> {
    void onRetrievalProgress(DataRetrievalWatcher<T> watcher, boolean determinate, int numRetrieved, int total);

    void onRetrievalCompleted(DataRetrievalWatcher<T> watcher);

    void onRetrievalFailed(DataRetrievalWatcher<T> watcher, Exception failure);

    void onCollectionChanged(DataRetrievalWatcher<T> watcher, DataCollectionChangeType changeType, List<T> changedItems);
}
