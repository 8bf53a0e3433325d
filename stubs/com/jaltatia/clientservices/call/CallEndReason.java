// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** Why a call ended. */
public enum CallEndReason {
    ENDED_LOCALLY, ENDED_REMOTELY, DENIED, TRANSFERRED, MERGED_INTO_CONFERENCE
}
