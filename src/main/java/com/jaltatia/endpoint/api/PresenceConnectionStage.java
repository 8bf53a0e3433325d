/*
 * Converts presence connection stages between enum constants and their XML text, using toString
 * for output and fromString for input.
 */
package com.jaltatia.endpoint.api;

/**
 * PresenceConnectionStage
 * 
 * The stages of presence connection
 */
public enum PresenceConnectionStage {
    UNDEFINED(""),_PUBLISH("publish"),_SELF_PRESENCE_SUBSCRIPTION("SelfPresenceSubscription"),
    _BUDDIES_LIST_SUBSCRIPTION("BuddiesListSubscription"),_WATCHER_INFO_SUBSCRIPTION("WatcherInfoSubscription");

	private final String name;

	 private PresenceConnectionStage(String s) {
	        name = s;
	    }
	
	 public String toString() {
	       return name;
	    }
	 
	 public static PresenceConnectionStage fromString(String text) {
	    	// Comparison is exact and case-sensitive: "publish" is lowercase while the other names
	    	// are capitalised, so "Publish" falls through to UNDEFINED. A null argument throws
	    	// NullPointerException.
	    	return text.equals("publish")?_PUBLISH:text.equals("SelfPresenceSubscription")?_SELF_PRESENCE_SUBSCRIPTION:
	    		text.equals("BuddiesListSubscription")?_BUDDIES_LIST_SUBSCRIPTION:text.equals("WatcherInfoSubscription")?_WATCHER_INFO_SUBSCRIPTION:UNDEFINED;
	    }

}
