package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchResultAttribute object defines an attribute for a contact name in the search result list.
 */
public class SearchResultAttribute extends XMLObject
{
	/**
	 * attribute name 
	 */
	public String					m_sFieldName;

	/**
	 * attribute value 
	 */
	public String					m_sFieldValue;

	/**
	 * Serialize all properties of this object to XML. Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// Both fields are always written in this order, and they are read back in the same order.
		xmlWriter.WriteElementString("fieldName", m_sFieldName);
		xmlWriter.WriteElementString("fieldValue", m_sFieldValue);
	}

	/**
	 * Deserialize all properties of this object from XML. Called by the base class' Deserialize() method.
	 * 
	 * @param xmlText The string containing the serialized object.
	 *            
	 * @return void
	 */
	public void DeserializeProperties( String xmlText )
	{
		// Cutting xmlText past fieldName makes the fieldValue lookup start after it.
		m_sFieldName = GetElement(xmlText, "fieldName");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText, "fieldName");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

		m_sFieldValue = GetElement(xmlText, "fieldValue");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText, "fieldValue");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}
	}
};
