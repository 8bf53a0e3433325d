/*
 * Push states with the XML text "active" and "inactive"; toString returns that text, and
 * fromString maps it back exactly, returning UNDEFINED (empty text) for anything else.
 */
package com.jaltatia.endpoint.api;

public enum AudioPushStatusType
{
    UNDEFINED(""),
    _ACTIVE("active"),
    _INACTIVE("inactive");
    
    private AudioPushStatusType(final String val)
    {
	   name = val;
	}

    private final String name;
				
	@Override
	public String toString()
	{
	   return name;
	}

	public static AudioPushStatusType fromString(String xmlText)
	{
		return       
		   (xmlText.equals("active")) ? _ACTIVE : 
		   (xmlText.equals("inactive")) ? _INACTIVE : 
		   UNDEFINED ;   
	}        
}
