/*
 * Maps logout-pending reason text such as "forced-logout" to constants; toString returns the
 * hyphenated text, so fromString(x.toString()) returns x for each named constant.
 */
package com.jaltatia.endpoint.api;

public enum LogoutPendingReason {
    UNDEFINED(""),
    _TIMEDLOGOUT("timed-logout"),
    _FORCEDLOGOUT("forced-logout"),
    _AGENTREQUESTED("agent-requested");
    private final String name;
    private LogoutPendingReason(String s) {
        name = s;
    }
    public String toString() {
        return name;
    }
    /**
     * Hyphens matter: "timedlogout" without one yields UNDEFINED.
     */
    public static LogoutPendingReason fromString(String s) {
        LogoutPendingReason eTemp;
        if (s.equals("timed-logout"))
            eTemp = _TIMEDLOGOUT;
        else if (s.equals("forced-logout"))
            eTemp = _FORCEDLOGOUT;
        else if (s.equals("agent-requested"))
            eTemp = _AGENTREQUESTED;
        else
            eTemp = UNDEFINED;
        return eTemp;
    }
}
