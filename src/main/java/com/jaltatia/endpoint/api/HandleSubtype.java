/*
 * Lists handle subtypes as enum constants, each holding the lowercase label that toString returns,
 * with fromString mapping such a label back to its constant.
 */
package com.jaltatia.endpoint.api;

public enum  HandleSubtype
{
	UNDEFINED("")
	,_E164("e164")
	,_USERNAME("username")
	,_MSRTC("msrtc")
	,_GOOGLETALK("googletalk")
	,_JABBER("jabber")
	,_IBMSAMETIME("ibmsametime")
	,_LOTUSNOTES("lotusnotes")
	,_MSEXCHANGE("msexchange")
	,_WORK("work")
	,_HOME("home")
	,_OTHER("other")
	;
	
    private final String name;
    
    private HandleSubtype(String name)
    {
        this.name = name;
    }
    
    public String toString()
    {
        return name;
    }
    
    /**
     * Only exact, case-sensitive matches count: "jabber" gives _JABBER, while "Jabber" or an
     * unknown label gives UNDEFINED, and a null name throws because equals is called on it.
     */
    public static HandleSubtype fromString(String name)
    {
    	if(name.equals("e164")) return _E164;
    	else if(name.equals("username")) return _USERNAME;
    	else if(name.equals("msrtc")) return _MSRTC;
    	else if(name.equals("googletalk")) return _GOOGLETALK;
    	else if(name.equals("jabber")) return _JABBER;
    	else if(name.equals("ibmsametime")) return _IBMSAMETIME;
    	else if(name.equals("lotusnotes")) return _LOTUSNOTES;
    	else if(name.equals("msexchange")) return _MSEXCHANGE;
    	else if(name.equals("work")) return _WORK;
    	else if(name.equals("home")) return _HOME;
    	else if(name.equals("other")) return _OTHER;
    	else /*UNDEFINED*/ return UNDEFINED;
    }
}
