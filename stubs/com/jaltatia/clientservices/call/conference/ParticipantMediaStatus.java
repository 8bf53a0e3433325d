// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call.conference;

/** Whether a participant sends and receives a medium, or only receives it. */
public enum ParticipantMediaStatus {
    SEND_RECEIVE, RECEIVE_ONLY
}
