/*
 * Carries a contacts-category search request with a directory type, optional last and first names,
 * a sendContacts switch, an optional count and an optional contact source. The names and the count
 * are written only when their Specified flag is set, and the contact source only when it is
 * non-null, while directoryType and sendContacts are always written. Deserialization reads in the
 * write order, trims the input after each found element, and sets each Specified flag from whether
 * its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SearchContactsRequest extends BaseRequest
{
  public SearchContactsRequest()
  {
    this.mCategory = MessageCategory.CONTACTS;
  }

	/**
	 * Starts as "all" and is always written, so a request built without setting it sends
	 * directoryType as all.
	 */
	public String m_sDirectoryType = "all";

	public boolean m_bLastNameSpecified = false;
	public String m_sLastName;

	public boolean m_bFirstNameSpecified = false;
	public String m_sFirstName;

	/**
	 * Always written, as "true" or "false" by Boolean.toString.
	 */
	public boolean m_bSendContacts = false;

	public boolean m_bCountSpecified = false;
  public int m_nCount = -1;
  
  public ContactSourceType m_eContactSource;

	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("directoryType", this.m_sDirectoryType);
		if (this.m_bLastNameSpecified)
		{
			xtw.WriteElementString("lastName", this.m_sLastName);
		}
		if (this.m_bFirstNameSpecified)
		{
			xtw.WriteElementString("firstName", this.m_sFirstName);
		}
		xtw.WriteElementString("sendContacts", Boolean.toString(this.m_bSendContacts));
		if (this.m_bCountSpecified)
		{
			xtw.WriteElementString("count", Integer.toString(this.m_nCount));
		}
    if (this.m_eContactSource != null)
    {
      // The element name is ContactSource with a capital C, and the read side looks up the same
      // spelling.
      xtw.WriteElementString("ContactSource", m_eContactSource.toString());
    }
	}

	@Override
	public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;
    m_sDirectoryType = GetElement(xml, "directoryType");
    if(this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "directoryType");
      if (nLastIndex != -1)
      {
      	xml = xml.substring(nLastIndex + 1);
      }
    }
    
		m_sLastName = GetElement(xml, "lastName");
    if(this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "lastName");
      if (nLastIndex != -1)
      {
      	xml = xml.substring(nLastIndex + 1);
      }
    }
    m_bLastNameSpecified = this.mLastElementFound;
    
		m_sFirstName = GetElement(xml, "firstName");
    if(this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "firstName");
      if (nLastIndex != -1)
      {
      	xml = xml.substring(nLastIndex + 1);
      }
    }
    m_bFirstNameSpecified = this.mLastElementFound;
    
    m_bSendContacts = this.GetElementAsBool(xml, "sendContacts");
    if(this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "sendContacts");
      if (nLastIndex != -1)
      {
      	xml = xml.substring(nLastIndex + 1);
      }
    }
    
    m_nCount = this.GetElementAsInt(xml, "count");
    if(this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "count");
      if (nLastIndex != -1)
      {
      	xml = xml.substring(nLastIndex + 1);
      }
    }
    // Copying the lookup outcome here means a round trip writes count again only if it was
    // present.
    m_bCountSpecified = this.mLastElementFound;
    
		String strContactSource = GetElement(xml, "ContactSource");
		if(mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "ContactSource");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
      // fromString runs only on a found element, so m_eContactSource stays null on a new request
      // when ContactSource is absent.
      m_eContactSource = ContactSourceType.fromString(strContactSource);
    }
  }
}
