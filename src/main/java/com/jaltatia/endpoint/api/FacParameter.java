/*
 * One name-value pair, written as facName then facValue and read back in that order;
 * FACDownloadedEvent builds one of these per data element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FacParameter  extends XMLObject {
	public String m_sFacName;
	public String m_sFacValue;

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("facName", m_sFacName);
		writer.WriteElementString("facValue", m_sFacValue);
	}

	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		// Both strings are assigned from GetElement even when the element is missing, replacing
		// any earlier value.
		m_sFacName = GetElement(sXML, "facName");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "facName");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sFacValue = GetElement(sXML, "facValue");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "facValue");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
