/*
 * Maps participant type texts to constants, and toString gives back the same text that fromString
 * matches.
 */
package com.jaltatia.endpoint.api;

public enum ConferenceParticipantType
{
    UNDEFINED(""),
    _PARTICIPANT("participant"),
    _MODERATOR("moderator");
    
    private final String name;

    private ConferenceParticipantType(String s) 
    {
      name = s;
    }

    @Override
    public String toString(){
       return name;
    }
    
    /**
     * Matching uses equals, so it is exact and case-sensitive. Any other text gives UNDEFINED, and
     * a null argument throws NullPointerException.
     */
    public static ConferenceParticipantType fromString(String sType)
    {
    	if (sType.equals("participant"))
    	{
    		return ConferenceParticipantType._PARTICIPANT;
    	}
    	else
    	{
    		if (sType.equals("moderator"))
    		{
    			return ConferenceParticipantType._MODERATOR;
    		}
    		else
    		{
    			return ConferenceParticipantType.UNDEFINED;
    		}
    	}
    }
}
