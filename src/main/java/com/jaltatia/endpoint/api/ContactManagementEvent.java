/*
 * Contacts-category event that carries a single enabled flag as an isEnabled element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactManagementEvent extends BaseMessage {
	public boolean                m_bIsEnabled = false;

		public ContactManagementEvent() 	
		{ 
			mCategory = MessageCategory.CONTACTS;
		}
		
		/**
		 * Always written, with false as the default.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			writer.WriteElementString("isEnabled", Boolean.toString(m_bIsEnabled));
		}

		/**
		 * m_bIsEnabled takes whatever GetElementAsBool returns, even when the element is missing.
		 */
		public void DeserializeProperties(String xml) {
			m_bIsEnabled = GetElementAsBool(xml, "isEnabled");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"isEnabled");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
		}
	}
