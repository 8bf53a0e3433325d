/*
 * Gives each availability style an integer code and a lowercase text name, and turns either form
 * back into a constant. A static block fills one lookup map per form once the constants exist.
 * Both lookup methods fall back to OFFLINE_OR_UNKNOWN for anything unmatched.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/*
 * An enum describing different styles of automatic presence
 */
public enum CallHandlingAvailabilityType {

    NULL(0, "null"),
    AVAILABLE(1, "available"),
    BUSY(2, "busy"),
    UNAVAILABLE(3, "unavailable"),
    OUT_OF_OFFICE(4, "out-of-office"),
    OFFLINE_OR_UNKNOWN(5, "offline");

    private static final Map<Integer, CallHandlingAvailabilityType> myValueLookupMap = new HashMap<Integer, CallHandlingAvailabilityType>();
    private static final Map<String, CallHandlingAvailabilityType> myNameLookupMap = new HashMap<String, CallHandlingAvailabilityType>();

    static {
        // toString is overridden to return the text name, so the name map is keyed by strings such
        // as "out-of-office", not by constant names.
        for (CallHandlingAvailabilityType type : EnumSet.allOf(CallHandlingAvailabilityType.class)) {
            int value = type.toInt();
            String name = type.toString();
            myValueLookupMap.put(value, type);
            myNameLookupMap.put(name.toLowerCase(), type);
        }
    }

    private int myValue;
    private String myName;

    CallHandlingAvailabilityType(int value, String name) {
        myValue = value;
        myName = name;
    }

    public int toInt() {
        return myValue;
    }

    public String toString() {
        return myName;
    }

    /**
     * For example, lookup(2) gives BUSY, lookup(0) gives the NULL constant rather than a Java
     * null, and lookup(9) gives OFFLINE_OR_UNKNOWN.
     */
    public static CallHandlingAvailabilityType lookup(int value) {
        if (myValueLookupMap.containsKey(value))
            return myValueLookupMap.get(value);

        return OFFLINE_OR_UNKNOWN;
    }

    /**
     * Matching ignores case: "Busy" becomes "busy" and finds BUSY. Null, "OUT_OF_OFFICE" and other
     * unknown names give OFFLINE_OR_UNKNOWN.
     */
    public static CallHandlingAvailabilityType lookup(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if (myNameLookupMap.containsKey(name))
                return myNameLookupMap.get(name);
        }

        return OFFLINE_OR_UNKNOWN;
    }
}
