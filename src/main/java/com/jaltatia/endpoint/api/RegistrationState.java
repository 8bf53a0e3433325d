/*
 * Maps registration state names to constants: toString gives each constant's text, and fromString
 * returns the constant whose text matches exactly, falling back to UNDEFINED.
 */
package com.jaltatia.endpoint.api;

/**
Represents endpoints possible registration states for an identity.
**/
public enum RegistrationState {
	UNDEFINED(""),
	_REGISTEREDACTIVE("REGISTEREDACTIVE"),
	_REGISTEREDINACTIVE("REGISTEREDINACTIVE"),
	_UNREGISTERED("UNREGISTERED");

    private final String name;

    private RegistrationState(String s) {
		name = s;
    }

    public String toString() {
    	return this.name;
    }
	
    /**
     * Comparison is case-sensitive, so "registeredactive" yields UNDEFINED, and a null argument
     * throws NullPointerException.
     */
    public static RegistrationState fromString(String text) {
        if ( text.equals("REGISTEREDACTIVE") ) {
        	return RegistrationState._REGISTEREDACTIVE;
        }
        else if ( text.equals("REGISTEREDINACTIVE") ) {
        	return RegistrationState._REGISTEREDINACTIVE;
        }
        else if ( text.equals("UNREGISTERED") ) {
        	return RegistrationState._UNREGISTERED;
        }
        else {
        	return RegistrationState.UNDEFINED;
        }
    }
}
