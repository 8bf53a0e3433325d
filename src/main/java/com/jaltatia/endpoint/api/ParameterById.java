/*
 * A parameter addressed by numeric ID, with an optional structured Value. The ID is always
 * written, and the value is nested inside a value element only when present. On reading, a
 * non-empty value element is handed to a new Value for parsing.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ParameterById extends XMLObject {

	public ParameterById() {
	}

	/**
	 * Parameter ID.
	 */
	public int m_nId = -1;
	/**
	 * Complex value of the parameter.
	 */
	public Value m_Value;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("id", Integer.toString(m_nId));
		if (m_Value != null) {
			writer.WriteStartElement("value");
			m_Value.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_nId = GetElementAsInt(xmlData, "id");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "id");
			if (r != -1) {
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		String valueTempString = GetElement(currentXmlData, "value");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "value");
			if (r != -1) {
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			// An empty value element creates no Value, so m_Value keeps its prior state, which is
			// null on a new object.
			if (!valueTempString.equals("")) {
				m_Value = new Value();
				m_Value.DeserializeProperties(valueTempString);
			}
		}
	}
}
