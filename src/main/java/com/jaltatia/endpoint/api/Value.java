/*
 * Holds one optional bool, int and string value, each paired with a Specified flag that decides
 * whether SerializeProperties writes its element. DeserializeProperties reads the three elements
 * in the same order they are written and sets each flag from whether its element was found, so
 * parsing and then serializing writes back only the elements that were present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the Value message to pass values including bool value, integer value
 * and string value.
 *
 */
public class Value extends XMLObject {

	/**
	 * Bool value.
	 */
	public boolean m_bBoolValue = false;

	public boolean m_bBoolValueSpecified = false;
	/**
	 * Integer value.
	 */
	public int m_nIntValue = -1;

	public boolean m_bIntValueSpecified = false;
	/**
	 * String Value.
	 */
	public String m_sStringValue;

	public boolean m_bStringValueSpecified = false;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bBoolValueSpecified) {
			// Boolean.toString gives the text "true" or "false", which GetElementAsBool reads
			// back.
			writer.WriteElementString("boolValue", Boolean.toString(m_bBoolValue));
		}
		if (m_bIntValueSpecified) {
			writer.WriteElementString("intValue", Integer.toString(m_nIntValue));
		}
		if (m_bStringValueSpecified) {
			writer.WriteElementString("stringValue", m_sStringValue);
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		m_bBoolValue = GetElementAsBool(xml, "boolValue");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "boolValue");
			if (nIndex != -1) {
				// Cutting the text past the position FindLastIndexOfElement reports for boolValue
				// makes later lookups search only what follows it, so intValue and stringValue
				// must come after boolValue in the input.
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bBoolValueSpecified = mLastElementFound;

		m_nIntValue = GetElementAsInt(xml, "intValue");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "intValue");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bIntValueSpecified = mLastElementFound;

		m_sStringValue = GetElement(xml, "stringValue");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "stringValue");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bStringValueSpecified = mLastElementFound;

	}
}
