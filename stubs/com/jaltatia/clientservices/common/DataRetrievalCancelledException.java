// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

/** Reported to a watcher's listeners when its retrieval was cancelled. */
public class DataRetrievalCancelledException extends Exception {
    public DataRetrievalCancelledException() {
        super("Data retrieval cancelled");
    }
}
