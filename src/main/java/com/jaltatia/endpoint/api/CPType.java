/*
 * Two types with uppercase labels, converted both ways with UNDEFINED as the fallback.
 */
package com.jaltatia.endpoint.api;

public enum CPType {
         UNDEFINED("")
        ,_FULL("FULL")
        ,_EXTENDED("EXTENDED")
    ;


    private final String name;


    private CPType(String s) {
        name = s;
    }


    @Override
    public String toString()
    {
        return this.name;
    }


    /**
     * Case-sensitive: "FULL" gives _FULL and "full" gives UNDEFINED. A null argument throws
     * NullPointerException.
     */
    public static CPType fromString(String str) {
        return          str.equals("FULL")          ? _FULL
                    :   str.equals("EXTENDED")      ? _EXTENDED
                    :   															UNDEFINED;
    }
}
