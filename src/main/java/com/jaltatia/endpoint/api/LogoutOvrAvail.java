/*
 * Pairs each logout constant with its wire text; toString emits that text and fromString maps text
 * back.
 */
package com.jaltatia.endpoint.api;

public enum LogoutOvrAvail {
    UNDEFINED(""),
    _NONE("none"),
    _TIMED_LOGOUT("timedLogout");
    private final String name;
    private LogoutOvrAvail(String s) {
        name = s;
    }
    public String toString() {
        return name;
    }
    /**
     * Unmatched text, including "Timedlogout", falls back to UNDEFINED; a null s throws.
     */
    public static LogoutOvrAvail fromString(String s) {
        LogoutOvrAvail eTemp;
        if (s.equals("none"))
            eTemp = _NONE;
        else if (s.equals("timedLogout"))
            eTemp = _TIMED_LOGOUT;
        else
            eTemp = UNDEFINED;
        return eTemp;
    }
}
