/*
 * Lists the RSVP reservation types with the exact strings used in XML. toString gives that string
 * and fromString maps it back, case-sensitively, with anything unrecognised, including the empty
 * string, becoming UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum QosRSVPType
{
    UNDEFINED(""),
    _CONTROLLED("controlled"),
    _GAURANTEED("gauranteed");

    // Instance.
    private final String name;

    // Construction.
    private QosRSVPType(String s)
    {
        name = s;
    }

	@Override	
    public String toString()
    {
        return this.name;
    }

    public static QosRSVPType fromString(String s)
    {
        if (s.equals("controlled"))
        {
            return _CONTROLLED;
        }
        else if (s.equals("gauranteed"))
        {
            return _GAURANTEED;
        }
        
        return UNDEFINED;
    }
}
