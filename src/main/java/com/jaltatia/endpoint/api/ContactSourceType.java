/*
 * Lists where a contact comes from, each value tied to its exact XML string.
 */
package com.jaltatia.endpoint.api;

public enum ContactSourceType {
	UNDEFINED(""),
	_PPM("PPM"), 
	_EXCHANGE("Exchange"),
	_ONEXPAUC("Onexpauc");
	private final String name;       

	private ContactSourceType(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Case-sensitive: "Exchange" maps to _EXCHANGE, but "exchange" gives UNDEFINED.
	 */
	public static ContactSourceType fromString(String s)
	{
		return (s.equals("PPM") ?_PPM :
			   (s.equals("Exchange") ?_EXCHANGE :
			   (s.equals("Onexpauc") ?_ONEXPAUC :
		       UNDEFINED)));	 
	}
}
