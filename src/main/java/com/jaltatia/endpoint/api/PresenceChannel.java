/*
 * Pairs each presence channel with its XML text. toString writes that text and fromString maps it
 * back to the constant.
 */
package com.jaltatia.endpoint.api;

/**
 * PresenceChannel
 * 
 * The types of supported presence channels
 */
public enum PresenceChannel {
	UNDEFINED(""),_APPLICATION("Application"),_ENTERPRISE_IM("EnterpriseIM"),_IM("IM"),_SOCIAL_NETWORK("SocialNetwork"),_VIDEO("Video"),_VOICE("Voice"),_ALL("All");
	
	private final String name;

	 private PresenceChannel(String s) {
	        name = s;
	    }
	
	 public String toString() {
	       return name;
	    }
	 
	 public static PresenceChannel fromString(String text) {
	    	// Comparison is case-sensitive, so "voice" yields UNDEFINED while "Voice" yields
	    	// _VOICE. Empty or unknown text also maps to UNDEFINED.
	    	return text.equals("Application")?_APPLICATION:text.equals("EnterpriseIM")?_ENTERPRISE_IM:
	    		text.equals("IM")?_IM:text.equals("SocialNetwork")?_SOCIAL_NETWORK:
	    			text.equals("Video")?_VIDEO:text.equals("Voice")?_VOICE:text.equals("All")?_ALL:UNDEFINED;
	    }

}
