/*
 * Pairs three modes with their labels and maps text back to a mode, falling back to UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum CCSOMode
{
     UNDEFINED("")
	,_LISTENONLY("listen-only")
	,_LISTENTALK("listen-talk")
	,_COACHING("coaching")
    ;


	private final String name;


	private CCSOMode(String s) {
		name = s;
	}



	@Override
	public String toString()
	{
		return this.name;
	}



	/**
	 * The hyphen is part of the label, so "listen only" gives UNDEFINED.
	 */
	public static CCSOMode fromString(String str)
	{
		return 	   str.equals("listen-only")				? _LISTENONLY
				:  str.equals("listen-talk")				? _LISTENTALK
				:  str.equals("coaching")					? _COACHING
				:
																	     UNDEFINED
				;

	}

}
