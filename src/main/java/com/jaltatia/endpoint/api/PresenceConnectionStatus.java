/*
 * Holds the presence connection statuses and their XML spellings, converted by toString and
 * fromString.
 */
package com.jaltatia.endpoint.api;

/**
 * PresenceConnectionStatus
 * 
 * The type of supported presence connection statuses
 */
public enum PresenceConnectionStatus {
	UNDEFINED(""),_STARTED("Started"),_COMPLETED("Completed"),_FAILED("failed");
	
    private final String name;

    private PresenceConnectionStatus(String s) {
        name = s;
    }
	
    public String toString() {
      return name;
    }
	 
    public static PresenceConnectionStatus fromString(String text) {
    	// Case matters: "failed" maps to _FAILED, but "Failed" gives UNDEFINED.
    	return text.equals("Started")?_STARTED:text.equals("Completed")?_COMPLETED:
    		text.equals("failed")?_FAILED:UNDEFINED;
    }
	

}
