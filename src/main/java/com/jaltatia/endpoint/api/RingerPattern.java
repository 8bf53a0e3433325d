/*
 * Ring patterns as their XML text. fromString matches exactly, returns UNDEFINED for any other
 * text, and needs a non-null argument.
 */
package com.jaltatia.endpoint.api;

public enum RingerPattern {
    UNDEFINED(""),
    _HALFRING("half-ring"),
    _INTERCOMRING("intercom-ring");

    private final String name;
    RingerPattern(String s) {
        this.name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static public RingerPattern fromString(String v) {
        return v.equals("half-ring") ? _HALFRING:(v.equals("intercom-ring") ? _INTERCOMRING:UNDEFINED);
    }
}
