/*
 * Pairs a name with an integer error, written as name then error and parsed back in the same
 * order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FailureInformation extends XMLObject {
	public String m_sName;
	/**
	 * Defaults to -1 and is always written, so an unset error serializes as -1.
	 */
	public int m_nError = -1;

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("name", m_sName);
		writer.WriteElementString("error", Integer.toString(m_nError));
	}

	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		m_sName = GetElement(sXML, "name");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "name");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		// GetElementAsInt's result is stored even when the error element is missing.
		m_nError = GetElementAsInt(sXML, "error");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "error");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
