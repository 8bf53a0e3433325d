/*
 * Configuration download event (category CONFIGURATION) that carries emergency numbers and whether
 * the data came from a cache, converted to and from XML.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InitialEndpointConfigDownloadedEvent extends BaseMessage {
	public InitialEndpointConfigDownloadedEvent() {
		super();
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	public EmergencyNumber[] m_EmerNumList;
	public boolean m_bIsFromCache = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// There is no wrapper element here: each non-null EmergencyNumber becomes its own repeated
		// "emerNumList" element. Null entries are dropped, so the array read back can be shorter.
		if (m_EmerNumList != null) {
			for (EmergencyNumber tmp: m_EmerNumList) {
				if (tmp != null) {
					writer.WriteStartElement("emerNumList");
					tmp.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
		writer.WriteElementString("isFromCache", Boolean.toString(m_bIsFromCache));
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// All "emerNumList" items are first split from the full text. The text is then cut past
		// the position FindLastIndexOfElementsList reports, so isFromCache is searched only after
		// the list.
		String [] split = GetElements(messageContent, "emerNumList");
		if (mLastElementFound) {
			int index = FindLastIndexOfElementsList(messageContent, "emerNumList", 0);
			if (index != -1) messageContent = messageContent.substring(index + 1);
			if (split != null) {
				m_EmerNumList = new EmergencyNumber [split.length];
				for (int i = 0; i < split.length; i++) {
					m_EmerNumList[i] = new EmergencyNumber();
					m_EmerNumList[i].DeserializeProperties(split[i]);
				}
			}
		}
		m_bIsFromCache = GetElementAsBool(messageContent, "isFromCache");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "isFromCache");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
