/*
 * Names five lamp states plus UNDEFINED and converts them to and from their lowercase labels.
 */
package com.jaltatia.endpoint.api;

public enum CCSOButtonLamp
{
	 UNDEFINED("")
	,_DARK("dark")
	,_STEADY("steady")
	,_BFLUTTER("bflutter")
	,_WINK("wink")
	,_FLASH("flash")
    ;




	private final String name;


	private CCSOButtonLamp(String s) {
		name = s;
	}



	@Override
	public String toString()
	{
		return this.name;
	}



	/**
	 * Exact, case-sensitive match: "wink" gives _WINK and "Wink" gives UNDEFINED. A null argument
	 * throws NullPointerException.
	 */
	public static CCSOButtonLamp fromString(String str) {

		return 	   str.equals("dark") 		? _DARK
				:  str.equals("steady") 	? _STEADY
				:  str.equals("bflutter") 	? _BFLUTTER
				:  str.equals("wink")		? _WINK
				:  str.equals("flash")		? _FLASH
				:
																		  UNDEFINED
				;

	}
}
