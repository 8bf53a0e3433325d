/*
 * Registration-category event carrying a user name as a single userName element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactsRegisteredEvent extends BaseMessage {
	public String                 m_sUserName;

		public ContactsRegisteredEvent() 	
		{ 
			mCategory = MessageCategory.REGISTRATION;
		}
		
		public void SerializeProperties (XmlTextWriter writer) {
			// Always written, whether or not m_sUserName was set.
			writer.WriteElementString("userName", m_sUserName);
		}

		/**
		 * m_sUserName takes whatever GetElement returns, whether or not the element was found.
		 */
		public void DeserializeProperties(String xml) {
			m_sUserName = GetElement(xml, "userName");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"userName");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			} 
		}
	}
