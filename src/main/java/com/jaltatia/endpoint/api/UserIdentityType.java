/*
 * Lists the identity types, each paired with the text used for it in XML; toString gives that text
 * and fromString maps text back to a constant.
 */
package com.jaltatia.endpoint.api;

public enum UserIdentityType {

	 UNDEFINED("")
	,_SHORTFORM("shortform")
	,_LONGFORM("longform")
	,_E164("e164")
	,_OTHER("other")	
	,_ALPHANUMERIC("alphanumeric");

    private final String name;       

    private UserIdentityType(String s) {
        name = s;
    }

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Matching is exact and case-sensitive, and any text not listed, for example "E164", returns
	 * UNDEFINED.
	 */
	public static UserIdentityType fromString(String strType)
	{
		UserIdentityType eType = UserIdentityType.UNDEFINED; 
		
		if(strType.equals("shortform"))
			eType = UserIdentityType._SHORTFORM; 
		else if(strType.equals("longform"))
			eType = UserIdentityType._LONGFORM;
		else if(strType.equals("e164"))
			eType = UserIdentityType._E164;
		else if(strType.equals("other"))
			eType = UserIdentityType._OTHER;
		else if(strType.equals("alphanumeric"))
			eType = UserIdentityType._ALPHANUMERIC;
		
		return eType;
	}
}
