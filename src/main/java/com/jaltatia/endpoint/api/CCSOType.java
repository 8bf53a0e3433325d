/*
 * Maps four types to capitalised, hyphenated labels and back, with UNDEFINED for any other text.
 */
package com.jaltatia.endpoint.api;

public enum CCSOType
{
     UNDEFINED("")
	,_BASIC("Basic")
	,_NO_TALK("No-Talk")
	,_NEXT_CALL("Next-Call")
	,_BY_LOCATION("By-Location")
    ;


	private final String name;


	private CCSOType(String s) {
		name = s;
	}



	@Override
	public String toString()
	{
		return this.name;
	}



	/**
	 * Case matters here: "Next-Call" gives _NEXT_CALL, but "next-call" gives UNDEFINED.
	 */
	public static CCSOType fromString(String str) {

		return 		str.equals("Basic") 					?	_BASIC
				:	str.equals("No-Talk") 					?	_NO_TALK
				:	str.equals("Next-Call") 				?	_NEXT_CALL
				:	str.equals("By-Location") 				?	_BY_LOCATION
				:
																  UNDEFINED
				;

	}

}
