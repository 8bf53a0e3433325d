/*
 * Maps push message kinds to the exact upper-case text used in messages, with UNDEFINED as the
 * fallback for text that matches no listed kind.
 */
package com.jaltatia.endpoint.api;

public enum PushMessage {

    // values
    UNDEFINED(""),
    _DISPLAY("DISPLAY"),
    _TOPLINE("TOPLINE"),
    _AUDIO("AUDIO"),
    _TRANSMIT("TRANSMIT"),
    _RECEIVE("RECEIVE"),
    _SUBSCRIBE("SUBSCRIBE"),
    _PHONEXML("PHONEXML");

    private PushMessage(String pushMessage) 
    {
        name = pushMessage;
    }
    private final String name;
    
    /**
     * Returns the message text, not the constant name, so _DISPLAY prints as DISPLAY.
     */
    public String toString() 
    {
        return name;
    }

    /**
     * Matching is exact and case-sensitive, so "display" gives UNDEFINED; the argument must be
     * non-null because equals is called on it.
     */
    public static PushMessage fromString(String pushMessageString) 
    {
		if(pushMessageString.equals("DISPLAY"))
			return PushMessage._DISPLAY;
		if(pushMessageString.equals("TOPLINE"))
			return PushMessage._TOPLINE;
		if(pushMessageString.equals("AUDIO"))
			return PushMessage._AUDIO;
		if(pushMessageString.equals("TRANSMIT"))
			return PushMessage._TRANSMIT;
		if(pushMessageString.equals("RECEIVE"))
			return PushMessage._RECEIVE;
		if(pushMessageString.equals("SUBSCRIBE"))
			return PushMessage._SUBSCRIBE;
		if(pushMessageString.equals("PHONEXML"))
			return PushMessage._PHONEXML;

        return PushMessage.UNDEFINED;
    }
}
