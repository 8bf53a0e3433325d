/*
 * Maps feature button type names to their wire strings and back; matching is case-sensitive, so
 * "fnu" yields UNDEFINED, and UNDEFINED serializes as the empty string.
 */
package com.jaltatia.endpoint.api;

public enum FeatureButtonType
{
	UNDEFINED(""),
	_CALLAPPR("call-appr"), 
	_BRDGAPPR("brdg-appr"), 
	_AUTMSGWT("aut-msg-wt"), 
	_FNU("FNU"), 
	_AUTODIAL("autodial"),
	_PUB("PUB");

	private final String name;

	private FeatureButtonType(String s) {  name = s; }

	public String toString() { return this.name;  }

	public static FeatureButtonType fromString(String text)
	{
		return text.equals("call-appr") ? _CALLAPPR : 
			text.equals("brdg-appr") ? _BRDGAPPR :
			text.equals("aut-msg-wt") ? _AUTMSGWT :
			text.equals("FNU") ? _FNU : 
			text.equals("autodial") ? _AUTODIAL :
			text.equals("PUB") ? _PUB : UNDEFINED;
	}
}
