// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.common;

/** Reported to a watcher's listeners when a search fails. */
public class DataRetrievalSearchFailException extends Exception {
    private final SearchFailureReason mFailureReason;

    public DataRetrievalSearchFailException(SearchFailureReason failureReason) {
        super("Search failed: " + failureReason);
        mFailureReason = failureReason;
    }

    /** Returns why the search failed. */
    public SearchFailureReason getFailureReason() {
        return mFailureReason;
    }
}
