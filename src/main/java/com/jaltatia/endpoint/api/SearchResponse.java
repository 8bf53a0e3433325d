package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchResponse object contains the contacts that were found based on the search criteria.
 */
public class SearchResponse extends BaseResponse
{
	/**
	 * Shares the SEARCH_RESULTS category with SearchRequest.
	 */
	public SearchResponse()
	{
		this.mCategory = MessageCategory.SEARCH_RESULTS;
	}

	/**
	 * Directory search results.
	 */
	public SearchResultEntries		m_SearchResults[];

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

		// Each non-null entry is written in its own searchResults element, with no enclosing list.
		// Null entries are dropped, and a null array writes nothing.
		if (m_SearchResults!=null)
		{
			for (iCtr=0; iCtr<m_SearchResults.length; iCtr++)
			{
				if (m_SearchResults[iCtr]!=null)
				{
					xmlWriter.WriteStartElement("searchResults");
					m_SearchResults[iCtr].SerializeProperties(xmlWriter);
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

		// m_SearchResults is replaced only when searchResults elements are found. Otherwise it
		// keeps its current value.
		strList = GetElements(xmlText,"searchResults");
		if ( this.mLastElementFound )
		{
			startPosition = FindLastIndexOfElementsList(xmlText,"searchResults",0);
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
			if (strList!=null)
			{
				m_SearchResults = new SearchResultEntries[strList.length];
				for (iCtr=0; iCtr<strList.length; iCtr++)
				{
					m_SearchResults[iCtr] = new SearchResultEntries();
					m_SearchResults[iCtr].DeserializeProperties(strList[iCtr]);
				}
			}
		}
	}
}
