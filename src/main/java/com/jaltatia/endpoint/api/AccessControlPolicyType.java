/*
 * Lists the default access policies with their wire text, converted by toString and fromString.
 * Unrecognised text, including the empty text, maps to UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum AccessControlPolicyType {

	UNDEFINED(""),
	_BLOCK_ALL("blockAll"),
	_ALLOW_ALL("allowAll"),
	_ALLOW_LIST("allowList");
	
	
	private final String name;
	
	AccessControlPolicyType(String n)
	{
		this.name = n;
	}
	
	public String toString()
	{
		return this.name;
	}	
	
	/**
	 * Comparison is exact, so "BlockAll" yields UNDEFINED, and a null argument throws
	 * NullPointerException.
	 */
	public static AccessControlPolicyType fromString(String s)
	{	
		//Match enum with input
	    if (s.equals("blockAll"))
	    {
	        return AccessControlPolicyType._BLOCK_ALL;	    
	    }
	    else if (s.equals("allowAll"))
	    {
	        return AccessControlPolicyType._ALLOW_ALL;	    
	    }
	    else if (s.equals("allowList"))
	    {
	        return AccessControlPolicyType._ALLOW_LIST;	    
	    }		
	    
	    return AccessControlPolicyType.UNDEFINED;
	}	
}
