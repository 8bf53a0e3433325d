/*
 * Flags that can be set on a voicemail message, each paired with the lower-case text used in XML,
 * with UNDEFINED for unrecognised text.
 */
package com.jaltatia.endpoint.api;

public enum VMMMessageFlagType 
{
    UNDEFINED(""),
    _READ("read"),
    _PRIVATE("private"),
    _URGENT("urgent");

    private final String name;

    private VMMMessageFlagType(String s) {
        name = s;
    }

    public String toString() 
    {
        return this.name;
    }

    /**
     * Matching is exact and case-sensitive, so "Read" or any unknown word gives UNDEFINED. A null
     * argument throws NullPointerException from s.equals.
     */
    public static VMMMessageFlagType fromString(String s)
    {
        VMMMessageFlagType val = VMMMessageFlagType.UNDEFINED;
        if (s.equals("read"))
        {
            val = VMMMessageFlagType._READ;
        }
        else if (s.equals("private"))
        {
            val = VMMMessageFlagType._PRIVATE;
        }
        else if (s.equals("urgent"))
        {
            val = VMMMessageFlagType._URGENT;
        }
        return val;
    }
}
