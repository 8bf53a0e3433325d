/*
 * Holds the H.264 profile names as enum constants, each carrying the lowercase label that toString
 * returns and fromString accepts, so a profile can be written out as text and parsed back to the
 * same constant.
 */
package com.jaltatia.endpoint.api;

public enum  H264Profile
{
	UNDEFINED("")
	,_BASELINE("baseline")
	,_MAIN("main")
	,_EXTENDED("extended")
	,_HIGH("high")
	,_HIGH10("high10")
	,_HIGH42("high42")
	,_HIGH44("high44")
	,_CAVLC44INTRA("cavlc44intra")
	,_SCALABLE_BASELINE("scalable_baseline")
	,_SCALABLE_HIGH("scalable_high")
	;
	
    private final String name;
    
    private H264Profile(String name)
    {
        this.name = name;
    }
    
    public String toString()
    {
        return name;
    }
    
    /**
     * Compares against each known label in turn: "high10" yields _HIGH10, while an unknown or
     * capitalised label such as "High" yields UNDEFINED, and a null name throws because equals is
     * called on it.
     */
    public static H264Profile fromString(String name)
    {
    	if(name.equals("baseline")) return _BASELINE;
    	else if(name.equals("main")) return _MAIN;
    	else if(name.equals("extended")) return _EXTENDED;
    	else if(name.equals("high")) return _HIGH;
    	else if(name.equals("high10")) return _HIGH10;
    	else if(name.equals("high42")) return _HIGH42;
    	else if(name.equals("high44")) return _HIGH44;
    	else if(name.equals("cavlc44intra")) return _CAVLC44INTRA;
    	else if(name.equals("scalable_baseline")) return _SCALABLE_BASELINE;
    	else if(name.equals("scalable_high")) return _SCALABLE_HIGH;
    	else /*UNDEFINED*/ return UNDEFINED;
    }
}
