/*
 * Maps each info type to the text used for it in messages, and maps that text back.
 */
package com.jaltatia.endpoint.api;

public enum InfoType {
	UNDEFINED(""),
	_UNKNOWN("unknown"),
	_MEDIA_CONTROL("media_control"),
	_SPARK_XML("spark_xml"),
	_IPTML("iptml");
	private final String name;
	private InfoType(String str) {
		name = str;
	}
	@Override
	public String toString() { return name; }
	
	/**
	 * Compares the text with each named constant's text in turn. Unmatched text yields UNDEFINED,
	 * and a null argument throws NullPointerException at the first comparison.
	 */
	public static InfoType fromString(String tmp) {
		InfoType _InfoType = InfoType.UNDEFINED;
		if (tmp.equals(InfoType._UNKNOWN.toString())) _InfoType = InfoType._UNKNOWN;
		else if (tmp.equals(InfoType._MEDIA_CONTROL.toString())) _InfoType = InfoType._MEDIA_CONTROL;
		else if (tmp.equals(InfoType._SPARK_XML.toString())) _InfoType = InfoType._SPARK_XML;
		else if (tmp.equals(InfoType._IPTML.toString())) _InfoType = InfoType._IPTML;
		return _InfoType;
	}
}
