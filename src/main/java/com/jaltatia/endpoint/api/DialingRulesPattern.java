/*
 * Describes one dialing pattern: a numeric type, pattern and substring text, and minimum, maximum
 * and delete lengths, serialized as six XML elements. DeserializeProperties reads them in the
 * order they are written and trims the input past each element it finds. The elements therefore
 * have to appear in that order for all of them to be picked up.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DialingRulesPattern extends XMLObject {

	public int m_nType;
	public String m_sPattern;
	public String m_sSubString;
	public int m_nMinLength;
	public int m_nMaxLength;
	public int m_nDeleteLength;

	/**
	 * Numeric fields start at 0 and both strings start as null, and these are the values written
	 * if nothing is assigned.
	 */
	public DialingRulesPattern() {
		m_nType = 0;
		m_nMinLength = 0;
		m_nMaxLength = 0;
		m_nDeleteLength = 0;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("type", Integer.toString(m_nType));
		writer.WriteElementString("pattern", m_sPattern);
		writer.WriteElementString("subString", m_sSubString);
		writer.WriteElementString("minLength", Integer.toString(m_nMinLength));
		writer.WriteElementString("maxLength", Integer.toString(m_nMaxLength));
		writer.WriteElementString("deleteLength", Integer.toString(m_nDeleteLength));
	}

	/**
	 * Every field is assigned from its lookup whether or not the element is found. A deserialized
	 * instance therefore does not keep the constructor defaults for elements that are absent.
	 */
	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		m_nType = GetElementAsInt(xml,"type");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "type");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		// pattern is searched for only in the text left after type was consumed, and subString
		// only in what remains after pattern.
		tempStr = GetElement(xml,"pattern");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "pattern");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sPattern = tempStr;

		tempStr = GetElement(xml,"subString");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "subString");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sSubString = tempStr;

		this.m_nMinLength = GetElementAsInt(xml,"minLength");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "minLength");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_nMaxLength = GetElementAsInt(xml,"maxLength");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "maxLength");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		// deleteLength is the final element, so the trim that follows affects nothing else in this
		// method.
		this.m_nDeleteLength = GetElementAsInt(xml,"deleteLength");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "deleteLength");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
	}

}
