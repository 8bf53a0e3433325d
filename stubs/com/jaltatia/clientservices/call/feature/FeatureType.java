// Stands in for the outside client SDK: the feature (button) types.
package com.jaltatia.clientservices.call.feature;

/**
 * The programmable features. The app tells forwarding features by ordinal (2, 3, 18, 25-28, 30),
 * so those positions hold the forwarding types.
 */
public enum FeatureType {
    AUTODIAL,
    AUTO_CALLBACK,
    FORWARD_ALL_CALLS,
    FORWARD_BUSY_NO_ANSWER_CALLS,
    AUTO_CONFERENCE,
    BUSY_INDICATOR,
    CALLING_PARTY_NUMBER_BLOCK,
    CALLING_PARTY_NUMBER_UNBLOCK,
    CALL_PARK,
    CALL_UNPARK,
    CANCEL_ALL_FORWARDING,
    DIRECTED_CALL_PICKUP,
    DIRECT_DIAL,
    EC500,
    EXCLUSION,
    EXTENDED_GROUP_CALL_PICKUP,
    EXTEND_CALL,
    GROUP_CALL_PICKUP,
    FORWARD_TO_VOICEMAIL,
    HUNT_GROUP_BUSY_POSITION,
    ONE_TOUCH_RECORDING,
    PRIORITY_CALL,
    SEND_ALL_CALLS,
    STATION_LOGOUT,
    TEAM_BUTTON,
    ENHANCED_CALL_FORWARDING,
    FORWARD_BUSY_CALL,
    FORWARD_BUSY_NUMBER,
    FORWARD_NO_ANSWER_CALLS,
    WHISPER_PAGE,
    FORWARD_NUMBER,
    // Features of the service's own requests that the app gives no button (its button module
    // lists only the features it implements).
    MALICIOUS_CALL_TRACE,
    NO_HOLD_CONFERENCE
}
