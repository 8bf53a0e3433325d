/*
 * Lists handle types with their XML strings; toString and fromString convert between the two.
 */
package com.jaltatia.endpoint.api;

public enum ContactHandleType {
	UNDEFINED(""),
	_SIP("sip"), 
	_XMPP("xmpp");
	private final String name;       

	private ContactHandleType(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Any text other than "sip" or "xmpp", including different letter case, gives UNDEFINED.
	 */
	public static ContactHandleType fromString(String s)
	{
		return (s.equals("sip") ?_SIP :
			    (s.equals("xmpp") ?_XMPP :
		        UNDEFINED ));	
	}
}
