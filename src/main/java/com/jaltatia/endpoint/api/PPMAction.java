/*
 * Actions used by PPM requests and responses, each tied to the exact string written to and read
 * from the XML.
 */
package com.jaltatia.endpoint.api;

public enum PPMAction {

	/**
	 * Its empty name lets UNDEFINED survive a round trip through toString and fromString.
	 */
	UNDEFINED(""),
	_START("Start"),
	_STOP("Stop"),
	_STANDBY("Standby"),
	_INITIAL("Initial"),
	_CLOSE_ACTIVE_HTTP("CloseActiveHttp");
	
	private final String name;

	private PPMAction(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return this.name;
	}
	
	/**
	 * Matching is exact and case-sensitive. Any other text, including "", yields UNDEFINED, and a
	 * null argument throws NullPointerException.
	 */
	public static PPMAction fromString(String text)  {
		if (text.equals(_START.toString()))
			return _START;
		else if (text.equals(_STOP.toString()))
			return _STOP;
		else if (text.equals(_STANDBY.toString()))
			return _STANDBY;
		else if (text.equals(_INITIAL.toString()))
			return _INITIAL;
		else if (text.equals(_CLOSE_ACTIVE_HTTP.toString()))
			return _CLOSE_ACTIVE_HTTP;
		return UNDEFINED;
	}	
}
