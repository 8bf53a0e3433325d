/*
 * Recording end states with the XML text "Stopped" and "Completed"; fromString matches exactly and
 * returns UNDEFINED (empty text) otherwise.
 */
package com.jaltatia.endpoint.api;

public enum AudioRecordingState
{
    UNDEFINED(""),
    _STOPPED("Stopped"),
    _COMPLETED("Completed");
    
    private AudioRecordingState(final String val)
    {
	   name = val;
	}

    private final String name;
				
	@Override
	public String toString()
	{
	   return name;
	}

	public static AudioRecordingState fromString(String xmlText)
	{
		return       
		   (xmlText.equals("Stopped")) ? _STOPPED : 
		   (xmlText.equals("Completed")) ? _COMPLETED : 
		   UNDEFINED ;   
	}        
}
