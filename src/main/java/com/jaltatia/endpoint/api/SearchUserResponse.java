package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Response carrying the contacts found, in the CONTACTS category shared with SearchUserRequest.
 */
public class SearchUserResponse extends BaseResponse
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SearchUserResponse()
	{
		this.mCategory = MessageCategory.CONTACTS;
	}

	// -------------------------------------------------------------------------
	// Public Members
	// -------------------------------------------------------------------------
	/**
	 * Contacts found by the search.
	 */
	public Contact				m_Results[];

	// -------------------------------------------------------------------------
	// Public Methods
	// -------------------------------------------------------------------------
	/**
	 * Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// All non-null contacts go inside one results element, each in its own contact element. A
		// null array writes no results element, while an empty array writes an empty one.
		if ( m_Results != null )
		{
			xmlWriter.WriteStartElement("results");
			for( final Contact contact : m_Results )
			{
				if ( contact != null )
				{
					xmlWriter.WriteStartElement("contact");
					contact.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
			xmlWriter.WriteEndElement();
		}
	}

	/**
	 * Called by the base class' Deserialize() method.
	 * 
	 * @param xmlText The string containing the serialized object.
	 *            
	 * @return void
	 */
	public void DeserializeProperties( String xmlText )
	{
		int iCtr, startPosition;
		String actionPlaceList[];
		String strResults;

		// Contacts are looked up in the text inside results, not in the whole message, matching
		// the wrapper written above.
		strResults = GetElement( xmlText, "results" );
		if ( mLastElementFound )
		{
			startPosition = FindLastIndexOfElement( xmlText, "results" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		// Get the contacts and put them into an array
		actionPlaceList = GetElements( strResults, "contact" );
		// m_Results is rebuilt only when contact elements are found, sized to their count.
		if ( mLastElementFound )
		{
			if ( actionPlaceList != null )
			{
				m_Results = new Contact[actionPlaceList.length];
				for( iCtr = 0; iCtr < actionPlaceList.length; iCtr++ )
				{
					m_Results[iCtr] = new Contact();
					m_Results[iCtr].DeserializeProperties(actionPlaceList[iCtr]);
				}
			}
		}
	}
};
