/*
 * Gives the reason code levels their XML strings. toString emits "none", "optional", "required"
 * or, for UNDEFINED, an empty string, and fromString reverses this by exact match, so "Required"
 * or any unknown text yields UNDEFINED rather than an error.
 */
package com.jaltatia.endpoint.api;

public enum ReasonCode
{
    UNDEFINED(""),
    _NONE("none"),
    _OPTIONAL("optional"),
    _REQUIRED("required");

    // Instance.
    private final String name;

    // Construction.
    private ReasonCode(String s)
    {
        name = s;
    }

	@Override	
    public String toString()
    {
        return this.name;
    }

    public static ReasonCode fromString(String s)
    {
        if (s.equals("none"))
        {
            return _NONE;
        }
        else if (s.equals("optional"))
        {
            return _OPTIONAL;
        }
        else if (s.equals("required"))
        {
            return _REQUIRED;
        }
        
        return UNDEFINED;
    }
}
