package com.jaltatia.endpoint.api;

/**
 * Identifies the state of an instant message session - it can be undefined too.
 */
public enum InstantMessageSessionState {

    /**
     * Undefined session state.
     */
    UNDEFINED(""),
    /**
     * None of the following session states.
     */
    _NONE("none"),
    /**
     * Session is active.
     */
    _ACTIVE("active"),
    /**
     * Session is composing.
     */
    _COMPOSING("composing"),
    /**
     * Session is paused.
     */
    _PAUSED("paused"),
    /**
     * Session is gone.
     */
    _GONE("gone");

    private final String name;

    private InstantMessageSessionState(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive, and status must not be null. "none" maps to _NONE,
     * while empty or unknown text maps to UNDEFINED.
     */
    public static InstantMessageSessionState fromString(String status) {
        if (status.equals("none")) {
            return _NONE;
        } else if (status.equals("active")) {
            return _ACTIVE;
        } else if (status.equals("composing")) {
            return _COMPOSING;
        } else if (status.equals("paused")) {
            return _PAUSED;
        } else if (status.equals("gone")) {
            return _GONE;
        }
        return UNDEFINED;
    }
}
