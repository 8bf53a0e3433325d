/*
 * Maps ring modes to the lowercase, hyphenated text used in XML. toString gives that text and
 * fromString reverses it.
 */
package com.jaltatia.endpoint.api;

public enum RingerMode {
    UNDEFINED(""),
    _OFF("off"),
    _ON("on"),
    _ICOM("icom"),
    _ABBREVIATED("abbreviated"),
    _DELAYED("delayed"),
    _SINGLE("single"),
    _CONTINUOUS("continuous"),
    _IFBUSYSILENT("if-busy-silent"),
    _IFBUSYSINGLE("if-busy-single");

    private final String name;

    RingerMode(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Matching is exact and case sensitive, so "On" gives UNDEFINED. v must not be null, since
     * v.equals would throw NullPointerException.
     */
    static public RingerMode fromString(String v) {
        return v.equals("off") ? _OFF:(v.equals("on") ? _ON:(v.equals("icom") ? _ICOM:(v.equals("abbreviated") ? _ABBREVIATED:(v.equals("delayed") ? _DELAYED:(v.equals("single") ? _SINGLE:(v.equals("continuous") ? _CONTINUOUS:(v.equals("if-busy-silent") ?
                _IFBUSYSILENT:(v.equals("if-busy-single") ? _IFBUSYSINGLE:UNDEFINED))))))));
    }
}
