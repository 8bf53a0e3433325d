/*
 * Contacts-category event carrying updated contacts, each written as its own contacts element and
 * parsed back into a new Contact.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactsUpdatedEvent extends BaseMessage {
	public Contact[]              m_Contacts;

		public ContactsUpdatedEvent() 	
		{ 
			mCategory = MessageCategory.CONTACTS;
		}
		
		/**
		 * Each non-null contact is written as a sibling contacts element with no wrapper; null
		 * entries are dropped.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			if (m_Contacts != null) {
				for (Contact item:m_Contacts){
					if (item != null) {
						writer.WriteStartElement("contacts");
						item.SerializeProperties(writer);
						writer.WriteEndElement();
					}
				}
			}
		}

		/**
		 * If no contacts element is found, m_Contacts is not assigned and keeps its earlier value.
		 */
		public void DeserializeProperties(String xml) {
			String[] sA_Contacts = GetElements(xml, "contacts");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElementsList(xml,"contacts", 0);
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	

				if (sA_Contacts != null){
					int nCount = sA_Contacts.length;
					m_Contacts = new Contact[nCount];
					for (int ii = 0; ii < nCount; ++ii){
						m_Contacts[ii] = new Contact();
						m_Contacts[ii].DeserializeProperties(sA_Contacts[ii]);
					}
				}
			} 
		}
	}
