/*
 * Retention modes with their XML text. fromString maps exact, case-sensitive text back to a
 * constant and falls back to UNDEFINED for anything else.
 */
package com.jaltatia.endpoint.api;

public enum PresenceRetention
{
	UNDEFINED (""),
	_STANDARD("Standard"),
	_RETAIN("Retain"),
	_REMOVE ("Remove");
	
	@Override
	public String toString() { return name; }
	private final String name;
	private PresenceRetention(String strName) { name = strName; }
	
	public static PresenceRetention fromString(String strName)
	{
		return (strName.equals("Standard") ? PresenceRetention._STANDARD :
				strName.equals("Retain") ? PresenceRetention._RETAIN :
				strName.equals("Remove") ? PresenceRetention._REMOVE :
				PresenceRetention.UNDEFINED);
	}
}
