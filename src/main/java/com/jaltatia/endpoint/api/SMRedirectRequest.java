/*
 * Carries a registration-category request with a user id, return code, contact list and registrar,
 * and converts it to and from XML. SerializeProperties writes userId, returnCode, contacts and
 * registrar in that order. DeserializeProperties reads them back in the same order and cuts the
 * input just past each element it finds, so each later lookup searches only the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SMRedirectRequest extends BaseRequest
{
  public SMRedirectRequest()
  {
    this.mCategory = MessageCategory.REGISTRATION;
  }

	public String m_sUserId;

	/**
	 * Always written, so an unset code goes out as "-1".
	 */
	public int m_nReturnCode = -1;

	public String []  m_sContacts;

	public String m_sRegistrar;

	@Override
  public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("userId", this.m_sUserId);
		xtw.WriteElementString("returnCode", Integer.toString(this.m_nReturnCode));
        if (this.m_sContacts != null)
        {
          for (String cur  : this.m_sContacts)
          {
            // Null entries are skipped, so an array of three with one null writes two contacts
            // elements and reads back with length two.
            if (cur != null)
            {
              xtw.WriteElementString("contacts", cur);
            }
          }
        }
		xtw.WriteElementString("registrar", this.m_sRegistrar);
	}

	@Override
  public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;
    m_sUserId = GetElement(xml, "userId");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "userId");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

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
				xml = xml.substring(nLastIndex + 1);
			}
      if (contactsArr != null)
      {
        // A new array replaces m_sContacts only when contacts were found and returned; otherwise
        // the existing value stays.
        this.m_sContacts = new String [contactsArr.length];
        for (int i = 0; i < contactsArr.length; i++)
        {
          this.m_sContacts[i] = contactsArr[i];
        }
      }
    }

		m_sRegistrar = GetElement(xml, "registrar");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "registrar");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}
	}

}
