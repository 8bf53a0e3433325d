/*
 * Maps the two push priorities to their message text, falling back to UNDEFINED for anything else.
 */
package com.jaltatia.endpoint.api;

public enum PushPriorityType {

    // values
    UNDEFINED(""),
    _NORMAL("NORMAL"),
    _BARGIN("BARGIN");

    private PushPriorityType(String pushPriorityType) 
    {
        name = pushPriorityType;
    }
    private final String name;
    
    public String toString() 
    {
        return name;
    }

    /**
     * Exact, case-sensitive match; a null argument throws NullPointerException because equals is
     * called on it.
     */
    public static PushPriorityType fromString(String pushPriorityTypeString) 
    {
		if(pushPriorityTypeString.equals("NORMAL"))
			return PushPriorityType._NORMAL;
		if(pushPriorityTypeString.equals("BARGIN"))
			return PushPriorityType._BARGIN;

        return PushPriorityType.UNDEFINED;
    }
}
