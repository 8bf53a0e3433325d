/*
 * Converts H.264 packetization mode labels to enum constants and back, with toString yielding the
 * stored label and fromString returning UNDEFINED for any label it does not recognise.
 */
package com.jaltatia.endpoint.api;

public enum  H264Packetization
{
	UNDEFINED("")
	,_SINGLE_NAL_UNIT("single_nal_unit")
	,_NON_INTERLEAVED("non_interleaved")
	,_INTERLEAVED("interleaved")
	;
	
    private final String name;
    
    private H264Packetization(String name)
    {
        this.name = name;
    }
    
    public String toString()
    {
        return name;
    }
    
    /**
     * Matching is exact and case-sensitive: "interleaved" gives _INTERLEAVED, but "Interleaved"
     * gives UNDEFINED.
     */
    public static H264Packetization fromString(String name)
    {
    	if(name.equals("single_nal_unit")) return _SINGLE_NAL_UNIT;
    	else if(name.equals("non_interleaved")) return _NON_INTERLEAVED;
    	else if(name.equals("interleaved")) return _INTERLEAVED;
    	else /*UNDEFINED*/ return UNDEFINED;
    }
}
