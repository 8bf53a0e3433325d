/*
 * Converts media action names (update, start, stop, mute, unmute) between wire text and constants;
 * toString gives the text and fromString looks it up.
 */
package com.jaltatia.endpoint.api;

public enum MediaAction {
    UNDEFINED(""),
    _UPDATE("update"),
    _START("start"),
    _STOP("stop"),
    _MUTE("mute"),
    _UNMUTE("unmute");
    private final String name;
    private MediaAction(String s) {
        name = s;
    }
    public String toString() {
        return name;
    }
    /**
     * Tests each name in turn with an exact, case-sensitive match; anything else, like "Start",
     * returns UNDEFINED, and a null s throws.
     */
    public static MediaAction fromString(String s) {
        MediaAction eTemp;
        if (s.equals("update"))
            eTemp = _UPDATE;
        else if (s.equals("start"))
            eTemp = _START;
        else if (s.equals("stop"))
            eTemp = _STOP;
        else if (s.equals("mute"))
            eTemp = _MUTE;
        else if (s.equals("unmute"))
            eTemp = _UNMUTE;
        else
            eTemp = UNDEFINED;
        return eTemp;
    }
}
