/*
 * Maps registration contact event names to constants and back. Each constant holds its wire text,
 * which toString returns, and fromString turns that text back into the matching constant, so every
 * named constant round-trips through toString and fromString.
 */
package com.jaltatia.endpoint.api;

public enum RegistrationContactEvent {
	/**
	 * UNDEFINED carries empty text, so it is written as an empty string and read back as UNDEFINED
	 * through the final else.
	 */
	UNDEFINED(""),
	_REGISTERED("REGISTERED"),
	_CREATED("CREATED"),
	_REFRESHED("REFRESHED"),
	_SHORTENED("SHORTENED"),
	_EXPIRED("EXPIRED"),
	_DEACTIVATED("DEACTIVATED"),
	_PROBATION("PROBATION"),
	_UNREGISTERED("UNREGISTERED"),
	_REJECTED("REJECTED");

    private final String name;

    private RegistrationContactEvent(String s) {
		name = s;
    }

    public String toString() {
    	return this.name;
    }
	
    /**
     * Matching is exact and case-sensitive; any text not listed yields UNDEFINED, and null text
     * throws NullPointerException from the first equals call.
     */
    public static RegistrationContactEvent fromString(String text) {
        if ( text.equals("REGISTERED") ) {
        	return RegistrationContactEvent._REGISTERED;
        }
        else if ( text.equals("CREATED") ) {
        	return RegistrationContactEvent._CREATED;
        }
        else if ( text.equals("REFRESHED") ) {
        	return RegistrationContactEvent._REFRESHED;
        }
        else if ( text.equals("SHORTENED") ) {
        	return RegistrationContactEvent._SHORTENED;
        }
        else if ( text.equals("EXPIRED") ) {
        	return RegistrationContactEvent._EXPIRED;
        }
        else if ( text.equals("DEACTIVATED") ) {
        	return RegistrationContactEvent._DEACTIVATED;
        }
        else if ( text.equals("PROBATION") ) {
        	return RegistrationContactEvent._PROBATION;
        }
        else if ( text.equals("UNREGISTERED") ) {
        	return RegistrationContactEvent._UNREGISTERED;
        }
        else if ( text.equals("REJECTED") ) {
        	return RegistrationContactEvent._REJECTED;
        }
        else {
        	return RegistrationContactEvent.UNDEFINED;
        }
    }
}
