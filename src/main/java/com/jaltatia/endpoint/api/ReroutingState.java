/*
 * Maps the strings yes and no to constants and back; toString returns the string given to each
 * constant.
 */
package com.jaltatia.endpoint.api;

public enum ReroutingState
{
	UNDEFINED(""),
	_YES("yes"),
	_NO("no");

	private final String name;

	private ReroutingState(String strName)
	{
		name = strName;
	}

	public String toString()
	{
		return name;
	}

	public static ReroutingState fromString(String nState)
	{
		return (nState.equals("yes")) ? _YES : (nState.equals("no")) ? _NO : UNDEFINED;
	}
}
