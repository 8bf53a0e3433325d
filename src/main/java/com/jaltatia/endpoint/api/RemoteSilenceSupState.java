/*
 * Maps the strings unknown, yes and no to constants and back; toString returns the string each
 * constant was built with.
 */
package com.jaltatia.endpoint.api;

public enum RemoteSilenceSupState
{
	UNDEFINED(""),
	_UNKNOWN("unknown"),
	_YES("yes"),
	_NO("no");

	private final String name;

	private RemoteSilenceSupState(String strName)
	{
		name = strName;
	}

	public String toString()
	{
		return name;
	}

	/**
	 * Matching is case-sensitive, so "Yes" gives UNDEFINED; a null argument throws
	 * NullPointerException.
	 */
	public static RemoteSilenceSupState fromString(String nState)
	{
		return (nState.equals("unknown")) ? _UNKNOWN : (nState.equals("yes")) ? _YES : (nState.equals("no")) ? _NO : UNDEFINED;
	}
}
