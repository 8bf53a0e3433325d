package com.jaltatia.endpoint.api;

/**
 * Names the kinds of access a control list governs (presence, im, voice and video) and converts
 * between those keywords and constants.
 */
public enum AccessControlType {

	UNDEFINED(""),
	_PRESENCE("presence"),
	_IM("im"),
	_VOICE("voice"),
	_VIDEO("video");
	
	
	private final String name;
	
	AccessControlType(String n)
	{
		this.name = n;
	}
	
	public String toString()
	{
		return this.name;
	}	
	
	/**
	 * Unknown or differently cased text, such as "Video", returns UNDEFINED, and null throws
	 * NullPointerException.
	 */
	public static AccessControlType fromString(String s)
	{	
		//Match enum with input
	    if (s.equals("presence"))
	    {
	        return AccessControlType._PRESENCE;	    
	    }
	    else if (s.equals("im"))
	    {
	        return AccessControlType._IM;	    
	    }
	    else if (s.equals("voice"))
	    {
	        return AccessControlType._VOICE;	    
	    }	    
	    else if (s.equals("video"))
	    {
	        return AccessControlType._VIDEO;	    
	    }
	    
	    return AccessControlType.UNDEFINED;
	}	
}
