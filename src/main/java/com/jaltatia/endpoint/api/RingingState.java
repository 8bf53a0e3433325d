/*
 * Ringing states as their XML text. fromString maps "none", "single" and "multiple" exactly and
 * any other non-null text to UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum RingingState {
    UNDEFINED(""),
    _NONE("none"),
    _SINGLE("single"),
    _MULTIPLE("multiple");

    private final String name;
    RingingState(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static public RingingState fromString(String v) {
        return v.equals("none") ? _NONE:(v.equals("single") ? _SINGLE:(v.equals("multiple") ? _MULTIPLE:UNDEFINED));
    }
}
