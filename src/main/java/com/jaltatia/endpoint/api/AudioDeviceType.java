/*
 * Maps audio device kinds to their lowercase XML text and back; toString gives the text, and
 * fromString returns UNDEFINED for unmatched text.
 */
package com.jaltatia.endpoint.api;

public enum AudioDeviceType
{
    UNDEFINED(""),
    _PLAYBACK("playback"),
    _MICROPHONE("microphone"),
    _RINGER("ringer");
    
    private AudioDeviceType(final String val)
    {
	   name = val;
	}

    private final String name;
				
	@Override
	public String toString()
	{
	   return name;
	}

	/**
	 * Matching is exact, so "Playback" yields UNDEFINED; a null argument throws
	 * NullPointerException from equals.
	 */
	public static AudioDeviceType fromString(String xmlText)
	{
		return       
		   (xmlText.equals("playback")) ? _PLAYBACK : 
		   (xmlText.equals("microphone")) ? _MICROPHONE : 
		   (xmlText.equals("ringer")) ? _RINGER : 
		   UNDEFINED ;   
	}        
}
