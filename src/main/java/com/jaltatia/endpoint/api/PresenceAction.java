/*
 * Maps each presence action to the text written into XML messages. toString gives that text and
 * fromString maps it back, so every defined value survives a round trip.
 */
package com.jaltatia.endpoint.api;

/**
 * PresenceAction
 * 
 * The type of presence action
 */
public enum PresenceAction {
	UNDEFINED(""),_NONE("none"),_LOCK_ON("lock_on"),_LOCK_OFF("lock off"),_IDLE_ON("idle_on"),_IDLE_OFF("idle_off");

	private final String name;

	 private PresenceAction(String s) {
	        name = s;
	    }
	
	 public String toString() {
	       return name;
	    }
	 
	 public static PresenceAction fromString(String text) {
	    	// Matches exactly and case-sensitively, so _LOCK_OFF must arrive as "lock off" with
	    	// its space. Any other text, including empty, gives UNDEFINED, and null text throws
	    	// NullPointerException.
	    	return text.equals("none")?_NONE:text.equals("lock_on")?_LOCK_ON:text.equals("lock off")?_LOCK_OFF:
	    		text.equals("idle_on")?_IDLE_ON:text.equals("idle_off")?_IDLE_OFF:UNDEFINED;
	    }

}
