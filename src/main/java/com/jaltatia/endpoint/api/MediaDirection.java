/*
 * Maps media direction text rx, tx and both to constants; toString returns the text and fromString
 * reverses it.
 */
package com.jaltatia.endpoint.api;

public enum MediaDirection {
    UNDEFINED(""),
    _RX("rx"),
    _TX("tx"),
    _BOTH("both");
    private final String name;
    private MediaDirection(String s) {
        name = s;
    }
    public String toString() {
        return name;
    }
    /**
     * Exact match only: "RX" or "receive" give UNDEFINED.
     */
    public static MediaDirection fromString(String s) {
        MediaDirection eTemp;
        if (s.equals("rx"))
            eTemp = _RX;
        else if (s.equals("tx"))
            eTemp = _TX;
        else if (s.equals("both"))
            eTemp = _BOTH;
        else
            eTemp = UNDEFINED;
        return eTemp;
    }
}
