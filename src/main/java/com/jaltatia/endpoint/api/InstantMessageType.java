package com.jaltatia.endpoint.api;

/**
 * Identifies the type of instant message - it can be undefined too.
 */
public enum InstantMessageType {

    /**
     * Undefined instant message type.
     */
    UNDEFINED(""),
    /**
     * Normal instant message.
     */
    _NORMAL("normal"),
    /**
     * Normal chat message.
     */
    _CHAT("chat"),
    /**
     * Group chat message.
     */
    _GROUPCHAT("groupchat");

    private final String name;

    private InstantMessageType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive, and status must not be null. Unknown or empty text
     * gives UNDEFINED, whose string form is empty.
     */
    public static InstantMessageType fromString(String status) {
        if (status.equals("normal")) {
            return _NORMAL;
        } else if (status.equals("chat")) {
            return _CHAT;
        } else if (status.equals("groupchat")) {
            return _GROUPCHAT;
        }
        return UNDEFINED;
    }
}
