/*
 * Contacts-category event carrying the results of one contact search: a results wrapper holding
 * one contact element per match, the search request id and a result count.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactsSearchEvent extends BaseMessage {
	public Contact[]              m_Results;
	/**
	 * Both start at -1 and are always written. resultCount is sent as stored and is not computed
	 * from m_Results.
	 */
	public int                    m_nSearchRequestId = -1;
	public int                    m_nResultCount     = -1;

		public ContactsSearchEvent() 	
		{ 
			mCategory = MessageCategory.CONTACTS;
		}
		
		/**
		 * Null results are skipped, so the number of contact elements written can be smaller than
		 * m_Results.length.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			if (m_Results != null) {
				writer.WriteStartElement("results");
				for (Contact item:m_Results){
					if (item != null) {
						writer.WriteStartElement("contact");
						item.SerializeProperties(writer);
						writer.WriteEndElement();
					}
				}
				writer.WriteEndElement();
			}
			writer.WriteElementString("searchRequestId", Integer.toString(m_nSearchRequestId));
			writer.WriteElementString("resultCount", Integer.toString(m_nResultCount));
		}

		public void DeserializeProperties(String xml) {
			// Contacts are looked up inside the results text only. Afterwards the input is cut
			// past results, so searchRequestId and resultCount are expected to come after it.
			String sResults = GetElement(xml, "results");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"results");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
			String[] sA_Results = GetElements(sResults, "contact");
			// When no contact is found, m_Results keeps its earlier value.
			if (mLastElementFound && sA_Results != null) {
					int nCount = sA_Results.length;
					m_Results = new Contact[nCount];
					for (int ii = 0; ii < nCount; ++ii){
						m_Results[ii] = new Contact();
						m_Results[ii].DeserializeProperties(sA_Results[ii]);
					}
			} 
	  		m_nSearchRequestId = GetElementAsInt(xml, "searchRequestId");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"searchRequestId");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);
			}
			m_nResultCount = GetElementAsInt(xml, "resultCount");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"resultCount");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);
			}
		}
	}
