/*
 * Maps H.264 level labels such as "3_1" to enum constants and back. Each constant stores its
 * label, toString returns it, and fromString compares a label against every known one in turn. A
 * label that matches none, including one with a dot in place of the underscore, comes back as
 * UNDEFINED rather than as an error.
 */
package com.jaltatia.endpoint.api;

public enum  H264Level
{
	UNDEFINED("")
	,_1_0("1_0")
	,_1_1("1_1")
	,_1_2("1_2")
	,_1_3("1_3")
	,_2_0("2_0")
	,_2_1("2_1")
	,_2_2("2_2")
	,_3_0("3_0")
	,_3_1("3_1")
	,_3_2("3_2")
	,_4_0("4_0")
	,_4_1("4_1")
	,_4_2("4_2")
	,_5_0("5_0")
	,_5_1("5_1")
	,_5_2("5_2")
	,_6_0("6_0")
	;
	
    private final String name;
    
    private H264Level(String name)
    {
        this.name = name;
    }
    
    public String toString()
    {
        return name;
    }
    
    /**
     * name must not be null, since equals is called on it; "4_1" returns _4_1, whose toString
     * gives "4_1" again.
     */
    public static H264Level fromString(String name)
    {
    	if(name.equals("1_0")) return _1_0;
    	else if(name.equals("1_1")) return _1_1;
    	else if(name.equals("1_2")) return _1_2;
    	else if(name.equals("1_3")) return _1_3;
    	else if(name.equals("2_0")) return _2_0;
    	else if(name.equals("2_1")) return _2_1;
    	else if(name.equals("2_2")) return _2_2;
    	else if(name.equals("3_0")) return _3_0;
    	else if(name.equals("3_1")) return _3_1;
    	else if(name.equals("3_2")) return _3_2;
    	else if(name.equals("4_0")) return _4_0;
    	else if(name.equals("4_1")) return _4_1;
    	else if(name.equals("4_2")) return _4_2;
    	else if(name.equals("5_0")) return _5_0;
    	else if(name.equals("5_1")) return _5_1;
    	else if(name.equals("5_2")) return _5_2;
    	else if(name.equals("6_0")) return _6_0;
    	else /*UNDEFINED*/ return UNDEFINED;
    }
}
