/*
 * Lists the number types a contact entry can have, each tied to its exact XML string; toString
 * gives that string and fromString maps it back.
 */
package com.jaltatia.endpoint.api;

public enum ContactNumberType {
	/**
	 * UNDEFINED is the fallback from fromString and writes out with an empty value.
	 */
	UNDEFINED(""),
	_WORK("work"),
	_HOME("home"),
	_MOBILE("mobile"),
	_HANDLE("handle"),
	_XMPP("xmpp"),
	_BUDDY("buddy"),
	_EMAIL("email"),
	_OFFICE("office"),
	_ASSISTANT("assistant"),
	_PAGER("pager"),
	_RTC("rtc"),
	_OTHER("other"),
	_FAX("fax"),
    _HOME2("home2");

	private final String name;       

	private ContactNumberType(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Tests the strings one by one, case-sensitively: "home2" gives _HOME2, but "Home" or "fax2"
	 * give UNDEFINED. A null argument throws NullPointerException.
	 */
	public static ContactNumberType fromString(String s)
	{
		return (s.equals("work") ?_WORK :
			   (s.equals("home") ?_HOME :
			   (s.equals("mobile") ?_MOBILE :
			   (s.equals("handle") ?_HANDLE :
			   (s.equals("xmpp") ?_XMPP :
		       (s.equals("buddy") ?_BUDDY :
			   (s.equals("email") ?_EMAIL :
			   (s.equals("office") ?_OFFICE :
			   (s.equals("assistant") ?_ASSISTANT :
			   (s.equals("pager") ?_PAGER :
				(s.equals("rtc") ?_RTC :
				(s.equals("other") ?_OTHER :
				(s.equals("fax") ?_FAX :
				(s.equals("home2") ?_HOME2 :
				UNDEFINED))))))))))))));	 
	}
}
