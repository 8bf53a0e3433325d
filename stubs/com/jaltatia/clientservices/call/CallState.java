// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

/** The states a call goes through. */
public enum CallState {
    INITIATING, ALERTING, REMOTE_ALERTING, ESTABLISHED, HOLDING, HELD, UNHOLDING, VIDEO_UPDATING,
    TRANSFERRING, ENDING, ENDED, FAILED, IGNORED, RENEGOTIATING, FAR_END_RENEGOTIATING
}
