package com.jaltatia.endpoint.api;

/**
 * Maps agent work mode keywords to enum constants. toString returns the wire text, fromString
 * turns received text back into a constant, and UNDEFINED stands for the empty text.
 */
public enum APIAgentWorkMode {

	UNDEFINED(""),
	_NONE("none"),
	_AUTOIN("auto-in"),
	_MANUALIN("manual-in"),
	_ACW ("acw"),
	_AUX ("aux");
	
	private final String name;
	
	APIAgentWorkMode(String n)
	{
		this.name = n;
	}
	
	public String toString()
	{
		return this.name;
	}	
	
	/**
	 * Matching is exact and case-sensitive: "Aux" gives UNDEFINED, and a null argument throws
	 * NullPointerException from s.equals.
	 */
	public static APIAgentWorkMode fromString(String s)
	{	
	    if (s.equals("none"))
	    {
	        return APIAgentWorkMode._NONE;	    
	    }
	    else if (s.equals("auto-in"))
	    {
	        return APIAgentWorkMode._AUTOIN;        
	    }
	    else if (s.equals("manual-in"))
	    {
	        return APIAgentWorkMode._MANUALIN;	    
	    }
	    else if (s.equals("acw"))
	    {
	        return APIAgentWorkMode._ACW;	    
	    }
	    else if (s.equals("aux"))
	    {
	        return APIAgentWorkMode._AUX;
	    }	
		return APIAgentWorkMode.UNDEFINED;
	}	

}
