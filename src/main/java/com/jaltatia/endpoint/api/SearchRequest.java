package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchRequest object is sent to start the search for contacts based on the specified criteria.
 */
public class SearchRequest extends BaseRequest
{
	/**
	 * Uses the SEARCH_RESULTS category, the same one SearchResponse sets.
	 */
	public SearchRequest()
	{
		this.mCategory = MessageCategory.SEARCH_RESULTS;
	}

	/**
	 * Search string
	 */
	public String					m_sSearchString;

	/**
	 * Directory type to search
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
	 * limit the number of matching contacts
	 */
	public int						m_nLimit = -1;

	/**
	 * Serialize all properties of this object to XML. Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// searchString and directoryType are always written. directoryName is written only when
		// m_bDirectoryNameSpecified is set. limit is always written, as -1 when unchanged.
		xmlWriter.WriteElementString("searchString",m_sSearchString);
		xmlWriter.WriteElementString("directoryType",m_sDirectoryType);
		if ( m_bDirectoryNameSpecified )
		{
			xmlWriter.WriteElementString("directoryName",m_sDirectoryName);
		}

		xmlWriter.WriteElementString("limit", Integer.toString(m_nLimit));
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
		// Reads follow the write order. Each element that is found cuts xmlText past it, so the
		// next lookup starts after it.
		m_sSearchString = GetElement( xmlText, "searchString" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "searchString" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		m_sDirectoryType = GetElement( xmlText, "directoryType" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "directoryType" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		m_sDirectoryName = GetElement( xmlText, "directoryName" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "directoryName" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}
		// The flag records whether directoryName was present, so serializing again leaves it out
		// if it came in absent.
		m_bDirectoryNameSpecified = mLastElementFound;

		m_nLimit = GetElementAsInt( xmlText, "limit" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "limit" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}
	}
}
