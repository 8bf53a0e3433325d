/*
 * Maps exclusion state text to enum constants; fromString turns any unrecognised text into
 * UNDEFINED and throws NullPointerException on null input.
 */
package com.jaltatia.endpoint.api;

public enum ExclusionState {
	UNDEFINED(""), _INACTIVE("Inactive"), _ACTIVE("Active");
	
	private final String name;
	
	private ExclusionState(String s) {  
		name = s;  
	}  

   public String toString() {  
	   return name;  
   }
   
   public static ExclusionState fromString(String s){
	   if (s.equals("Inactive"))
		   return _INACTIVE;
	   else if (s.equals("Active"))
		   return _ACTIVE;
	   else return UNDEFINED;
   }
}
