package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchDirectorySettings class contains a list of directories and index of current directory.
 */
public class SearchDirectorySettings extends XMLObject
{
	/**
	 * search directories
	 */
	public SearchDirectory					m_SearchDirectories[];

	/**
	 * current index of search 
	 */
	public int								m_nCurrentSearchServerIndex = -1;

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

		// Each non-null directory gets its own searchDirectories element, with no outer list
		// element. Null entries are skipped, so a round trip compacts the array and later entries
		// shift down. currentSearchServerIndex is written as is.
		if (m_SearchDirectories!=null)
		{
			for (iCtr=0; iCtr<m_SearchDirectories.length; iCtr++)
			{
				if (m_SearchDirectories[iCtr]!=null)
				{
					xmlWriter.WriteStartElement("searchDirectories");
					m_SearchDirectories[iCtr].SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
		xmlWriter.WriteElementString("currentSearchServerIndex", Integer.toString(m_nCurrentSearchServerIndex));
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

		// xmlText is cut past the last searchDirectories element before currentSearchServerIndex
		// is read, so that lookup only sees what follows the list. m_SearchDirectories is replaced
		// only when the list is found.
		strList = GetElements(xmlText,"searchDirectories");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElementsList(xmlText,"searchDirectories",0);
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
			if (strList!=null)
			{
				m_SearchDirectories = new SearchDirectory[strList.length];
				for (iCtr=0; iCtr<strList.length; iCtr++)
				{
					m_SearchDirectories[iCtr] = new SearchDirectory();
					m_SearchDirectories[iCtr].DeserializeProperties(strList[iCtr]);
				}
			}
		}

		m_nCurrentSearchServerIndex = GetElementAsInt(xmlText, "currentSearchServerIndex");
		if (mLastElementFound)
		{
			startPosition = FindLastIndexOfElement(xmlText, "currentSearchServerIndex");
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}
	}
};
