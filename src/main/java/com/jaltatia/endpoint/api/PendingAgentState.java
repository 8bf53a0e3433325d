/*
 * Lists agent states, each tied to a wire text that toString returns; fromString maps that text
 * back and falls to UNDEFINED when nothing matches.
 */
package com.jaltatia.endpoint.api;

public enum PendingAgentState
{
	UNDEFINED(""),
	_NONE("none"),	
	_ACW("acw"),
	_AUX("aux"),
	_AUTOIN("auto-in"),
	_MANUALIN("manual-in");	
	
	private final String name;

	private PendingAgentState(String s)
	{
		name = s;
	}

	public String toString()
	{
		return name;
	}
	
	public static PendingAgentState fromString(String s)
	{
		// Matching is exact and case-sensitive, and a null s throws NullPointerException because
		// s.equals is called first.
		return s.equals("none") ? _NONE :
				s.equals("acw") ? _ACW :
				s.equals("aux") ? _AUX :
				s.equals("auto-in") ? _AUTOIN :
					s.equals("manual-in") ? _MANUALIN :
							UNDEFINED;
		
	}
}
