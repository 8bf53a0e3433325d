package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class Parameter extends XMLObject {

	public Parameter() {
	}

	/**
	 * Name of the parameter.
	 */
	public String m_sName;
	/**
	 * Complex value of the parameter.
	 */
	public Value m_Value;
	/**
	 * Value of the parameter.
	 */
	public String m_sValue;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("name", m_sName);
		// The complex and the plain value share the tag "value". The complex one is written first,
		// and the reader takes the first value element as complex when it holds child elements and
		// the next as plain, so this order must stay.
		if (m_Value != null)
		{
			writer.WriteStartElement("value");
			m_Value.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("value", m_sValue);
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_sName = GetElement(xmlData, "name");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "name");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		String valueTempString = GetElement(currentXmlData, "value");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "value");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			// A first value element with text and no child elements is the plain value written alone.
			if (!valueTempString.equals("") && !valueTempString.trim().startsWith("<")) {
				m_sValue = valueTempString;
				return;
			}

			// An empty first value element builds no Value, and m_Value stays as it was.
			if (!valueTempString.equals("")) {
				m_Value = new Value();
				m_Value.DeserializeProperties(valueTempString);
			}
		}

		m_sValue = GetElement(currentXmlData, "value");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "value");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
	}
}
