/*
 * Carries a contacts-category response with a search request id and a list of Contact results.
 * Serialization writes searchRequestId, then one results element wrapping a contact element for
 * each non-null Contact. Deserialization reads the id, extracts the results text, and parses each
 * contact inside it into a new Contact.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SearchContactsResponse extends BaseResponse
{
  public SearchContactsResponse()
  {
    this.mCategory = MessageCategory.CONTACTS;
  }

  public int m_nSearchRequestId = -1;
	/**
	 * When null, the results wrapper is left out entirely; an empty array writes an empty results
	 * element.
	 */
	public Contact [] m_Results; 

  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
    xtw.WriteElementString("searchRequestId", Integer.toString(this.m_nSearchRequestId));
		if (m_Results != null)
		{
			xtw.WriteStartElement("results");
			for (Contact con  : m_Results)
			{
				if (con != null)
				{
					xtw.WriteStartElement("contact");
					con.SerializeProperties(xtw);
					xtw.WriteEndElement();
				}
			}
			xtw.WriteEndElement();
		}

  }

  @Override
  public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;
    this.m_nSearchRequestId  = this.GetElementAsInt(xml, "searchRequestId");
    if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "searchRequestId");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

    String resultsElement = GetElement(xml, "results");
    if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement (xml, "results");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1); 
			}
		}

    // Searching resultsElement rather than xml keeps the lookup inside the results wrapper; xml
    // itself is not used after this point.
    String [] contacts = GetElements(resultsElement, "contact");
    if (this.mLastElementFound && contacts != null)
    {
      this.m_Results = new Contact[contacts.length];
      for (int i = 0; i < contacts.length; i++)
      {
        this.m_Results[i] = new Contact();
        this.m_Results[i].DeserializeProperties(contacts[i]);
      }
    }
  }
}
