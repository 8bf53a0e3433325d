/*
 * Recording commands with the XML text "Start", "Stop" and "PlayWarningMessage"; toString returns
 * that text, and fromString matches it exactly, so "start" yields UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum AudioRecordingCommand
{
    UNDEFINED(""),
    _START("Start"),
    _STOP("Stop"),
    _PLAY_WARNING_MESSAGE("PlayWarningMessage");
    
    private AudioRecordingCommand(final String val)
    {
	   name = val;
	}

    private final String name;
				
	@Override
	public String toString()
	{
	   return name;
	}

	public static AudioRecordingCommand fromString(String xmlText)
	{
		return       
		   (xmlText.equals("Start")) ? _START : 
		   (xmlText.equals("Stop")) ? _STOP : 
		   (xmlText.equals("PlayWarningMessage")) ? _PLAY_WARNING_MESSAGE : 
		   UNDEFINED ;   
	}        
}
