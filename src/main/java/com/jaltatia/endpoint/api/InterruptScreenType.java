/*
 * Lists the interrupt-screen push types and maps each to and from the exact text used in the event
 * XML, with UNDEFINED for an empty or unknown value.
 */
package com.jaltatia.endpoint.api;

/**
 * Identifies the push type.
 */
public enum InterruptScreenType {

    /**
     * Undefined interrupt screen type.
     */
    UNDEFINED(""),
    /**
     * Audio push transmit.
     */
    _AUDIO_PUSH_TRANSMIT("audioPushTransmit"),
    /**
     * Audio push receive.
     */
    _AUDIO_PUSH_RECEIVE("audioPushReceive");

    private final String name;

    private InterruptScreenType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Comparison is exact and case-sensitive, so "AudioPushTransmit" returns UNDEFINED; a null
     * argument throws NullPointerException from the equals call.
     */
    public static InterruptScreenType fromString(String status) {
        if (status.equals("audioPushTransmit")) {
            return _AUDIO_PUSH_TRANSMIT;
        } else if (status.equals("audioPushReceive")) {
            return _AUDIO_PUSH_RECEIVE;
        }
        return UNDEFINED;
    }
}
