// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.collaboration;

/** Why a collaboration could not be created, started or ended. */
public class CollaborationFailure {
    private final String mFailureReason;

    public CollaborationFailure(String failureReason) {
        mFailureReason = failureReason;
    }

    public String getFailureReason() {
        return mFailureReason;
    }
}
