/*
 * Maps feature action values to their wire strings and back; any unknown text, including the empty
 * string, maps to UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum FeatureAction
{
	UNDEFINED(""),
	_CLOSED("closed"),
	_SELECT("select"),
	_SAVE("save");

	private final String name;

	private FeatureAction(String s) {  name = s; }

	public String toString() { return this.name;  }

	public static FeatureAction fromString(String text)
	{
		return text.equals("closed") ? _CLOSED : 
			text.equals("select") ? _SELECT :
			text.equals("save") ? _SAVE: UNDEFINED;
	}
}
