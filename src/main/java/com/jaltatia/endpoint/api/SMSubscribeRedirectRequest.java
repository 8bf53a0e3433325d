/*
 * Carries a registration-category request holding a return code and a list of contact strings.
 * Serialization writes returnCode, then one contacts element for each non-null entry.
 * Deserialization reads them in that order and trims the input past returnCode, so the contacts
 * lookup starts after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SMSubscribeRedirectRequest extends BaseRequest
{
  public SMSubscribeRedirectRequest()
  {
    this.mCategory = MessageCategory.REGISTRATION;
  }

  /**
   * Always serialized, so the default reaches the XML as "-1".
   */
  public int m_nReturnCode = -1;

	public String []  m_sContacts;

	@Override
  public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("returnCode", Integer.toString(this.m_nReturnCode));
    if (this.m_sContacts != null)
    {
      for (String cur  : this.m_sContacts)
      {
        if (cur != null)
        {
          xtw.WriteElementString("contacts", cur);
        }
      }
    }
	}

	@Override
  public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;

		m_nReturnCode = GetElementAsInt(xml, "returnCode");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "returnCode");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		String[] contactsArr = GetElements(xml, "contacts");
 		if (this.mLastElementFound)
		{
      nLastIndex = this.FindLastIndexOfElementsList(xml, "contacts", 0);
      if (nLastIndex != -1)
			{
        //finished with xml
				xml = xml.substring(nLastIndex + 1);
			}
      // Only a found, non-null result replaces m_sContacts; otherwise the existing array, null by
      // default, is kept.
      if (contactsArr != null)
      {
        this.m_sContacts = new String [contactsArr.length];
        for (int i = 0; i < contactsArr.length; i++)
        {
          this.m_sContacts[i] = contactsArr[i];
        }
      }
    }
	}

}
