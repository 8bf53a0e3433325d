package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchResultEntry object defines an entry in the search result list.
 */
public class SearchResultEntry extends XMLObject
{
	/**
	 * contact name 
	 */
	public String					m_sName;

	/**
	 * list of matching attributes 
	 */
	public SearchResultAttribute	m_Attribute[];

	/**
	 * Serialize all properties of this object to XML. Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		int iCtr;

		// name is always written before the attribute elements, one for each non-null entry of
		// m_Attribute.
		xmlWriter.WriteElementString("name", m_sName);
		if (m_Attribute!=null)
		{
			for (iCtr=0; iCtr<m_Attribute.length; iCtr++)
			{
				if (m_Attribute[iCtr]!=null)
				{
					xmlWriter.WriteStartElement("attribute");
					m_Attribute[iCtr].SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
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
		int iCtr, startPosition;
		String strList[];

		// name is read first and xmlText is cut past it before the attribute elements are
		// collected, matching the write order.
		m_sName = GetElement(xmlText, "name");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElement(xmlText, "name");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

		strList = GetElements(xmlText,"attribute");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElementsList(xmlText,"attribute",0);
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
			if (strList!=null)
			{
				// The array is sized to the number of attribute elements found. It is replaced
				// only when any are found; otherwise m_Attribute keeps its current value.
				m_Attribute = new SearchResultAttribute[strList.length];
				for (iCtr=0; iCtr<strList.length; iCtr++)
				{
					m_Attribute[iCtr] = new SearchResultAttribute();
					m_Attribute[iCtr].DeserializeProperties(strList[iCtr]);
				}
			}
		}
	}
};
