/*
 * Enumerates RTCP feedback values by their XML strings. fromString accepts only "nack" and "ccm"
 * exactly as written in lower case and turns everything else into UNDEFINED, whose own string is
 * empty.
 */
package com.jaltatia.endpoint.api;

public enum RTCPFbVal
{
    UNDEFINED(""),
    _NACK("nack"),
    _CCM("ccm");

    // Instance.
    private final String name;

    // Construction.
    private RTCPFbVal(String s)
    {
        name = s;
    }

	@Override	
    public String toString()
    {
        return this.name;
    }

    public static RTCPFbVal fromString(String s)
    {
        if (s.equals("nack"))
        {
            return _NACK;
        }
        else if (s.equals("ccm"))
        {
            return _CCM;
        }
        
        return UNDEFINED;
    }
}
