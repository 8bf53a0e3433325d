/*
 * Kinds of presence data, each carrying the exact text used for it in XML. toString returns that
 * text and fromString maps it back.
 */
package com.jaltatia.endpoint.api;

public enum PresenceDataType
{
	UNDEFINED (""),
	_SELF_PRESENCE("SelfPresence"),
	_LIST_PRESENCE("ListPresence"),
	_WATCHER_INFO("WatcherInfo"),
	_ALL ("All");
	
	@Override
	public String toString() { return name; }
	private final String name;
	private PresenceDataType(String strName) { name = strName; }
	
	public static PresenceDataType fromString(String strName)
	{
		// Matching is exact and case-sensitive, and anything else yields UNDEFINED. A null
		// argument throws NullPointerException.
		return (strName.equals("SelfPresence") ? PresenceDataType._SELF_PRESENCE :
				strName.equals("ListPresence") ? PresenceDataType._LIST_PRESENCE :
				strName.equals("WatcherInfo") ? PresenceDataType._WATCHER_INFO :
				strName.equals("All") ? PresenceDataType._ALL :
				PresenceDataType.UNDEFINED);
	}
}
