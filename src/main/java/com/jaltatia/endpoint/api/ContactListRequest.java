/*
 * Builds a contacts-category request holding a version string and a list of ContactCache entries,
 * written as repeated contactrequest elements and parsed back into new ContactCache objects.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactListRequest extends BaseRequest {
	public String                   m_sVersion;
	public ContactCache[]           m_Contactrequest;


		public ContactListRequest() 	
		{ 
			mCategory = MessageCategory.CONTACTS;
		}
		
		/**
		 * version is always written. Null entries are skipped, so an array [a, null, b] yields two
		 * contactrequest elements and reads back as an array of length 2.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			writer.WriteElementString("version", m_sVersion);

			if (m_Contactrequest != null) {
				for (ContactCache item:m_Contactrequest){
					if (item != null) {
						writer.WriteStartElement("contactrequest");
						item.SerializeProperties(writer);
						writer.WriteEndElement();
					}
				}
			}
		}

		/**
		 * Each matched contactrequest text is parsed by a new ContactCache. When no contactrequest
		 * element is found, m_Contactrequest is not assigned and keeps its earlier value.
		 */
		public void DeserializeProperties(String xml) {
			m_sVersion = GetElement(xml, "version");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"version");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
			String[] sA_Contactrequest = GetElements(xml, "contactrequest");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElementsList(xml,"contactrequest", 0);
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	

				if (sA_Contactrequest != null){
					int nCount = sA_Contactrequest.length;
					m_Contactrequest = new ContactCache[nCount];
					for (int ii = 0; ii < nCount; ++ii){
						m_Contactrequest[ii] = new ContactCache();
						m_Contactrequest[ii].DeserializeProperties(sA_Contactrequest[ii]);
					}
				}
			} 
		}
	}
