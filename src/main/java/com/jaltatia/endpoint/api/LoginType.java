/*
 * Maps login-type wire text to constants: toString returns each constant's stored text and
 * fromString reverses it.
 */
package com.jaltatia.endpoint.api;

public enum LoginType {
    UNDEFINED(""),
    _AADS("AADS"),
    _SIP("SIP"),
    _UL("UL");
    private final String name;
    private LoginType(String s) {
        name = s;
    }
    public String toString() {
        return name;
    }
    /**
     * Matching is exact and case-sensitive, so "sip" yields UNDEFINED; s must not be null.
     */
    public static LoginType fromString(String s) {
        LoginType eTemp;
        if (s.equals("AADS"))
            eTemp = _AADS;
        else if (s.equals("SIP"))
            eTemp = _SIP;
        else if (s.equals("UL"))
            eTemp = _UL;
        else
            eTemp = UNDEFINED;
        return eTemp;
    }
}
