/*
 * Lists handle subtypes, each holding the exact string used for it in XML; toString returns that
 * string.
 */
package com.jaltatia.endpoint.api;

public enum ContactHandleSubtype {
	UNDEFINED(""),
	_USERNAME("username"),
	_E164("e164"),
	_JABBER("jabber");
	private final String name;       

	private ContactHandleSubtype(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "E164" gives UNDEFINED; a null argument throws
	 * NullPointerException from equals.
	 */
	public static ContactHandleSubtype fromString(String s)
	{
		return (s.equals("username") ?_USERNAME :
			   (s.equals("e164") ?_E164 :
			   (s.equals("jabber") ?_JABBER :
			   UNDEFINED )));
	}
}
