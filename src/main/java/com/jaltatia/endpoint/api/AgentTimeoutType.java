/*
 * Lists timeout values as enum constants whose toString returns the digit text each one was built
 * with.
 */
package com.jaltatia.endpoint.api;

public enum AgentTimeoutType {
    UNDEFINED(""),
    _5("5"),
    _10("10"),
    _15("15"),
    _30("30"),
    _3600("3600");

    private final String name;

    private AgentTimeoutType(String s) {
        name = s;
    }

    public String toString() {
        return name;
    }

    /**
     * Matches exact text only, so "05" or " 5" gives UNDEFINED, and a null argument throws
     * NullPointerException from text.equals.
     */
    public static AgentTimeoutType fromString(String text) {
        if (text.equals("5"))
            return _5;
        else if (text.equals("10"))
            return _10;
        else if (text.equals("15"))
            return _15;
        else if (text.equals("30"))
            return _30;
        else if (text.equals("3600"))
            return _3600;
        else
            return UNDEFINED;
    }

}
