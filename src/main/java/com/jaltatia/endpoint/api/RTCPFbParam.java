/*
 * Maps RTCP feedback parameter names to enum constants for XML. toString returns the wire string,
 * and fromString matches "fir", "pli" or "tmmbr" exactly and returns UNDEFINED for any other text,
 * so UNDEFINED round-trips through its empty string.
 */
package com.jaltatia.endpoint.api;

public enum RTCPFbParam
{
    UNDEFINED(""),
    _FIR("fir"),
    _PLI("pli"),
    _TMMBR("tmmbr");

    // Instance.
    private final String name;

    // Construction.
    private RTCPFbParam(String s)
    {
        name = s;
    }

	@Override	
    public String toString()
    {
        return this.name;
    }

    public static RTCPFbParam fromString(String s)
    {
        if (s.equals("fir"))
        {
            return _FIR;
        }
        else if (s.equals("pli"))
        {
            return _PLI;
        } else if (s.equals("tmmbr"))
        {
            return _TMMBR;
        }
            
        return UNDEFINED;
    }
}
