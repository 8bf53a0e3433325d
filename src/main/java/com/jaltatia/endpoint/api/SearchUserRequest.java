package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request carrying contact search criteria, in the CONTACTS category, the same category
 * SearchUserResponse uses.
 */
public class SearchUserRequest extends BaseRequest
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SearchUserRequest()
	{
		this.mCategory = MessageCategory.CONTACTS;
	}

	// -------------------------------------------------------------------------
	// Public Members
	// -------------------------------------------------------------------------
	public String				m_sDirectoryType	= "all";

	/**
	 * Contact's last name to search for
	 */
	public String				m_sLastName;

	/**
	 * Contact's first name to search for
	 */
	public String				m_sFirstName;

	/**
	 * Handle to narrow down search
	 */
	public String				m_sHandle;

	/**
	 * Count contains the number of results to send back
	 */
	public int					m_nCount			= -1;

	/**
	 * true if count is to be included in the XML file
	 */
	public boolean				m_bCountSpecified = false;

	/**
	 * True if search only for Current User
	 */
	public boolean				m_bSearchCurrentUser = false;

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
		// directoryType, lastName, firstName and handle are always written, with directoryType as
		// "all" unless changed. count is written only when m_bCountSpecified is set.
		// searchCurrentUser is always written, as "true" or "false".
		xmlWriter.WriteElementString("directoryType", m_sDirectoryType);
		xmlWriter.WriteElementString("lastName", m_sLastName);
		xmlWriter.WriteElementString("firstName", m_sFirstName);
		xmlWriter.WriteElementString("handle", m_sHandle);
		if ( m_bCountSpecified )
		{
			xmlWriter.WriteElementString("count", Integer.toString(m_nCount));
		}
		xmlWriter.WriteElementString("searchCurrentUser", Boolean.toString(m_bSearchCurrentUser));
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
		// Each element that is found cuts xmlText past it, so the lookups must stay in the write
		// order. A missing element leaves the text uncut, and the next lookup searches the same
		// text.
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

		m_sLastName = GetElement( xmlText, "lastName" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "lastName" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		m_sFirstName = GetElement( xmlText, "firstName" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "firstName" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		m_sHandle = GetElement( xmlText, "handle" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "handle" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}

		m_nCount = GetElementAsInt( xmlText, "count" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "count" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}
		// The flag records whether count was present, so a request read and written again carries
		// count only if it came in.
		m_bCountSpecified = mLastElementFound;

		// searchCurrentUser is the last element, so the cut after it has no later reader.
		m_bSearchCurrentUser = GetElementAsBool( xmlText, "searchCurrentUser" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "searchCurrentUser" );
			if ( startPosition != -1 )
			{
				startPosition++;
				xmlText = xmlText.substring( startPosition );
			}
		}
	}
};
