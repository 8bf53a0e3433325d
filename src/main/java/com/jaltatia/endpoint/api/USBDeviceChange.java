/*
 * Maps each kind of USB device change to its wire text. toString returns that text, and fromString
 * maps text back to a constant.
 */
package com.jaltatia.endpoint.api;

public enum USBDeviceChange {
	UNDEFINED (""),
	_UNKNOWN ( "unknown" ),
	_ADDED ( "added" ),
	_REMOVE ( "remove" ),
	_RESUME_FROM_SUSPEND ( "resume from suspend" );


	private final String name;

	USBDeviceChange(String name) {
		this.name = name;
	};

	public String toString( ) {
		return this.name;
	}

	/**
	 * Matching is exact and case-sensitive, so "Added" yields UNDEFINED. A null value throws
	 * NullPointerException.
	 */
	public static USBDeviceChange fromString ( String value ) {
		if ( value.equals("unknown"))
			return _UNKNOWN;
		if ( value.equals("added"))
			return _ADDED;
		if ( value.equals("remove"))
			return _REMOVE;
		if ( value.equals("resume from suspend"))
			return _RESUME_FROM_SUSPEND;

		return UNDEFINED;
	}
}
