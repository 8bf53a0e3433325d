package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The SearchDirectory class provides the information to define a directory for searching
 */
public class SearchDirectory extends XMLObject
{
	/**
	 * Directory id
	 */
	public int						m_nId					= -1;

	/**
	 * Human-readable name for the directory entry
	 */
	public String					m_sName;

	/**
	 * LDAP server address
	 */
	public String					m_sAddress;

	/**
	 * LDAP server port number
	 */
	public int						m_nPort					= 389;

	/**
	 * User name to log into LDAP server
	 */
	public String					m_sUserName;

	/**
	 * true if the UserName field is to be included in the XML output
	 */
	public boolean					m_bUserNameSpecified	= false;

	/**
	 * User password to log into LDAP server
	 */
	public String					m_sUserPassword;

	/**
	 * true if the UserPassword field is to be included in the XML output
	 */
	public boolean					m_bUserPasswordSpecified	= false;

	/**
	 * LDAP tree root
	 */
	public String					m_sSearchRoot;

	/**
	 * Search timeout
	 */
	public int						m_nSearchTimeout		= 100;

	/**
	 * Maximum number of entries to return
	 */
	public int						m_nMaxEntriesReturned	= 50;

	/**
	 * Bind option
	 */
	public LDAPBindOptions			m_eBindOption;

	/**
	 * LDAP protocol version
	 */
	public int						m_nVersion				= -1;

	/**
	 * true if the Version field is to be included in the XML output
	 */
	public boolean					m_bVersionSpecified		= false;

	/**
	 * Directory type
	 */
	public DirectoryType			m_eType;

	/**
	 * IM Handle
	 */
	public ContactNumberType		m_eImHandle;

	/**
	 * Serialize all properties of this object to XML. Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// Elements go out in a fixed order that DeserializeProperties reads back in the same
		// order. id and port are always written, so an unchanged id goes out as -1 and an
		// unchanged port as 389, the usual LDAP port.
		xmlWriter.WriteElementString("id", Integer.toString(m_nId));
		xmlWriter.WriteElementString("name", m_sName);
		xmlWriter.WriteElementString("address", m_sAddress);
		xmlWriter.WriteElementString("port", Integer.toString(m_nPort));
		// userName and userPassword are written only when their Specified flags are set. A null
		// value with the flag set is still passed to the writer.
		if ( m_bUserNameSpecified )
		{
			xmlWriter.WriteElementString("userName", m_sUserName);
		}
		if ( m_bUserPasswordSpecified )
		{
			xmlWriter.WriteElementString("userPassword", m_sUserPassword);
		}
		xmlWriter.WriteElementString("searchRoot", m_sSearchRoot);
		xmlWriter.WriteElementString("searchTimeout", Integer.toString(m_nSearchTimeout));
		xmlWriter.WriteElementString("maxEntriesReturned", Integer.toString(m_nMaxEntriesReturned));
		// Enum fields are left out when null and written with toString(). They are read back with
		// fromString() on the same enum.
		if ( m_eBindOption != null  )
		  xmlWriter.WriteElementString("bindOption", m_eBindOption.toString());
		// version is guarded by its flag, not by its -1 default.
		if ( m_bVersionSpecified )
		{
			xmlWriter.WriteElementString("version", Integer.toString(m_nVersion));
		}
		if ( m_eType != null  )
		  xmlWriter.WriteElementString("type", m_eType.toString());
		if ( m_eImHandle != null  )
		  xmlWriter.WriteElementString("imHandle", m_eImHandle.toString());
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
		String sVal;

		// Each element that is found cuts xmlText just past the index FindLastIndexOfElement
		// returns, so the next lookup only searches what follows. The reads must therefore stay in
		// the order SerializeProperties writes them. When an element is missing nothing is cut,
		// and the next lookup searches the same text.
		m_nId = GetElementAsInt(xmlText, "id");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText, "id");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

 		m_sName = GetElement( xmlText, "name" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "name" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

 		m_sAddress = GetElement( xmlText, "address" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "address" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

		m_nPort = GetElementAsInt( xmlText, "port" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "port" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

		m_sUserName = GetElement( xmlText, "userName" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "userName" );
			if ( startPosition != -1 )
		    {
			    startPosition++;
				xmlText = xmlText.substring( startPosition );
		    }
		}
		// The Specified flag mirrors whether the element was present. An object read back and
		// serialized again writes userName only if it came in.
		m_bUserNameSpecified = mLastElementFound;

		m_sUserPassword = GetElement( xmlText, "userPassword" );
		if ( mLastElementFound )
		{
			int startPosition = FindLastIndexOfElement( xmlText, "userPassword" );
			if ( startPosition != -1 )
		    {
			    startPosition++;
				xmlText = xmlText.substring( startPosition );
		    }
		}
		// As with userName, userPassword is written again only if it was present here.
		m_bUserPasswordSpecified = mLastElementFound;

 		m_sSearchRoot = GetElement( xmlText, "searchRoot" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "searchRoot" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

		m_nSearchTimeout = GetElementAsInt( xmlText, "searchTimeout" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "searchTimeout" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

		m_nMaxEntriesReturned = GetElementAsInt( xmlText, "maxEntriesReturned" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "maxEntriesReturned" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}

		// bindOption, type and imHandle are assigned only when their element is found. Otherwise
		// the field keeps its current value, which is null on a new object.
		sVal = GetElement( xmlText, "bindOption" );
		if ( mLastElementFound )
        {
        	int startPosition = FindLastIndexOfElement( xmlText, "bindOption" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		    m_eBindOption = LDAPBindOptions.fromString(sVal);
		}

		m_nVersion = GetElementAsInt( xmlText, "version" );
		if ( mLastElementFound )
		{
        	int startPosition = FindLastIndexOfElement( xmlText, "version" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		}
		// The flag follows presence, so a -1 version read from the text is still written back.
		m_bVersionSpecified = mLastElementFound;

		sVal = GetElement( xmlText, "type" );
		if ( mLastElementFound )
        {
        	int startPosition = FindLastIndexOfElement( xmlText, "type" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		    m_eType = DirectoryType.fromString(sVal);
		}

		sVal = GetElement( xmlText, "imHandle" );
		if ( mLastElementFound )
        {
        	int startPosition = FindLastIndexOfElement( xmlText, "imHandle" );
		    if ( startPosition != -1 )
		    {
			    startPosition++;
                xmlText = xmlText.substring( startPosition );
		    }
		    m_eImHandle = ContactNumberType.fromString(sVal);
		}
	}
};
