package com.jaltatia.endpoint.api;

/**
 * Identifies the type of text message.
 */
public enum InstantMessageSendType {

    /**
     * Undefined send type.
     */
    UNDEFINED(""),
    /**
     * An Instant Message.
     */
    _IM("IM"),
    /**
     * Canned Message.
     */
    _CANNED_IM("CannedIM");

    private final String name;

    private InstantMessageSendType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive, and status must not be null. Any other text, including
     * empty, gives UNDEFINED, whose string form is empty.
     */
    public static InstantMessageSendType fromString(String status) {
        if (status.equals("IM")) {
            return _IM;
        } else if (status.equals("CannedIM")) {
            return _CANNED_IM;
        }
        return UNDEFINED;
    }
}
