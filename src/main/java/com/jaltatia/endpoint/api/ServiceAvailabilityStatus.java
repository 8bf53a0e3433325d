/*
 * Lists service availability states, each holding the lowercase text that toString returns and
 * fromString maps back.
 */
package com.jaltatia.endpoint.api;

public enum ServiceAvailabilityStatus
{
    UNDEFINED (""),
    _UNAVAILABLE ("unavailable"),
    _ACQUIRING ("acquiring"),
    _PROBATION("probation"),
    _AVAILABLE ("available");

    private final String name;       

    ServiceAvailabilityStatus(String s) 
    {
        name = s;
    }

    public String toString()
    {
        return this.name;
    }
    
    public static ServiceAvailabilityStatus fromString(String availabilityStatus)
    {
        // Matching is exact and case sensitive: "probation" gives _PROBATION, while "Available" or
        // any other unmatched text falls through to UNDEFINED. A null argument throws
        // NullPointerException.
        if (availabilityStatus.equals("unavailable"))
            return _UNAVAILABLE;
        else if (availabilityStatus.equals("acquiring"))
            return _ACQUIRING;
        else if (availabilityStatus.equals("available"))
            return _AVAILABLE;
        else if (availabilityStatus.equals("probation"))
            return _PROBATION;   
        else
            return UNDEFINED;
    }
}
