/*
 * Maps station-mode wire names to enum constants and back: toString gives the name stored in each
 * constant, and fromString turns such a name into its constant.
 */
package com.jaltatia.endpoint.api;

public enum StationMode {
    UNDEFINED(""),
    _NONE("None"),
    _DESK_PHONE("DeskPhone"),
    _THIS_COMPUTER("ThisComputer"),
    _OTHER_PHONE("OtherPhone");

    private final String name;

    private StationMode(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }


    /**
     * Matching is exact and case-sensitive, any other text gives UNDEFINED, and a null argument
     * throws NullPointerException because equals is called on it.
     */
    public static StationMode fromString(String s) {
        if (s.equals("None"))
            return _NONE;
        else if (s.equals("DeskPhone"))
            return _DESK_PHONE;
        else if (s.equals("ThisComputer"))
            return _THIS_COMPUTER;
        else if (s.equals("OtherPhone"))
            return _OTHER_PHONE;
        else
            return UNDEFINED;
    }
}
