package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchResultEntries object defines an entry in the search result list.
 */
public class SearchResultEntries extends XMLObject
{
	/**
	 * Directory Type
	 */
	public String					m_sDirectoryType;

	/**
	 * human-readable name of directory
	 */
	public String					m_sDirectoryName;
	
	/**
	 * true if the DirectoryName field is to be included in the XML output
	 */
	public boolean					m_bDirectoryNameSpecified = false;

	/**
	 * list of search results 
	 */
	public SearchResultEntry		m_Data[];

	/**
	 * Serialize all properties of this object to XML. Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		int iCtr;

		// directoryType comes first, and directoryName follows only with its flag. After them,
		// each non-null entry of m_Data is written as its own data element, so the reader can cut
		// past the single elements before collecting the list.
		xmlWriter.WriteElementString("directoryType", m_sDirectoryType);
		if ( m_bDirectoryNameSpecified )
		{
			xmlWriter.WriteElementString("directoryName", m_sDirectoryName);
		}
		if (m_Data!=null)
		{
			for (iCtr=0; iCtr<m_Data.length; iCtr++)
			{
				if (m_Data[iCtr]!=null)
				{
					xmlWriter.WriteStartElement("data");
					m_Data[iCtr].SerializeProperties(xmlWriter);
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

		// Reads follow the write order. Each single element that is found cuts xmlText past it,
		// then all data elements are collected from what remains.
		m_sDirectoryType = GetElement(xmlText, "directoryType");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElement(xmlText, "directoryType");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

		m_sDirectoryName = GetElement( xmlText, "directoryName" );
		if ( mLastElementFound )
		{
			startPosition = FindLastIndexOfElement( xmlText, "directoryName" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}
		// The flag records whether directoryName was present, so it is written again only if it
		// came in.
		m_bDirectoryNameSpecified = mLastElementFound;

		strList = GetElements(xmlText,"data");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElementsList(xmlText,"data",0);
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
			if (strList!=null)
			{
				// m_Data is rebuilt only when data elements are found, sized to their count. Null
				// entries dropped on write do not come back.
				m_Data = new SearchResultEntry[strList.length];
				for (iCtr=0; iCtr<strList.length; iCtr++)
				{
					m_Data[iCtr] = new SearchResultEntry();
					m_Data[iCtr].DeserializeProperties(strList[iCtr]);
				}
			}
		}
	}
};
