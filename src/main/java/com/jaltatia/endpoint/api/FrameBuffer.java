/*
 * Maps the two frame buffer choices to their wire strings, with UNDEFINED as the fallback when
 * parsing text.
 */
package com.jaltatia.endpoint.api;



public enum FrameBuffer {

	UNDEFINED(""),
	_INTERNAL("internal"),
	_EXTERNAL("external");
	
	private final String name;
	
	private FrameBuffer(String s) {
		name = s;
	}
	
	public String toString() {
		   return this.name;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "Internal" yields UNDEFINED; a null argument throws
	 * NullPointerException from text.equals.
	 */
	public static FrameBuffer fromString(String text) {
		if ( text.equals("internal") )
			return _INTERNAL;
		else if ( text.equals("external") )
			return _EXTERNAL;
		else
			return UNDEFINED;
	}
	
	
}
