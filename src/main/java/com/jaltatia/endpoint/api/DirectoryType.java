/*
 * Maps directory kinds to fixed text names. toString returns the name, and fromString maps the
 * text back, returning UNDEFINED for any text that matches none of the three names.
 */
package com.jaltatia.endpoint.api;

public enum DirectoryType {

    UNDEFINED(""),
	_ACTIVE_DIRECTORY("ActiveDirectory"),
	_DOMINO("Domino"),
	_NOVELL("Novell");

	private final String name;

	private DirectoryType(String s) {
		name = s;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * The match is exact and case-sensitive, and str must not be null because equals is called on
	 * it. For example, "domino" yields UNDEFINED.
	 */
	public static DirectoryType fromString(String str) {
		return  str.equals("ActiveDirectory") ? DirectoryType._ACTIVE_DIRECTORY :
					str.equals("Domino") ? DirectoryType._DOMINO :
					str.equals("Novell") ? DirectoryType._NOVELL : DirectoryType.UNDEFINED;
	}
}
