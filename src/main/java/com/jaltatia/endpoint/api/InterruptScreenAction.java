package com.jaltatia.endpoint.api;

/**
 * Identifies the type of interrupt screen action defined.
 */
public enum InterruptScreenAction {

    /**
     * Undefined action type.
     */
    UNDEFINED(""),
    /**
     * Talk action.
     */
    _TALK("talk"),
    /**
     * Cancel action.
     */
    _CANCEL("cancel"),
    /**
     * Exit action.
     */
    _EXIT("exit");

    private final String name;

    private InterruptScreenAction(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Exact, case-sensitive match, and status must not be null. Any other text, including empty,
     * gives UNDEFINED.
     */
    public static InterruptScreenAction fromString(String status) {
        if (status.equals("talk")) {
            return _TALK;
        } else if (status.equals("cancel")) {
            return _CANCEL;
        } else if (status.equals("exit")) {
            return _EXIT;
        }
        return UNDEFINED;
    }
}
