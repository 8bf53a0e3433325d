/*
 * Maps an idle flag between its XML text and enum values; fromString matches "yes" and "no"
 * exactly, turns any other text into UNDEFINED, and throws NullPointerException on null.
 */
package com.jaltatia.endpoint.api;

public enum IdleState {
	UNDEFINED(""),
	_YES("yes"),
	_NO("no");
	
	private final String name;
	
	private IdleState(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
	
	public static IdleState fromString(String idleStateString)
	{
		if (idleStateString.equals(_YES.toString()))
			return _YES;
		else if (idleStateString.equals(_NO.toString()))
			return _NO;
		else
			return UNDEFINED;
		
	}

}
