/*
 * Response carrying the initial endpoint configuration as one text value plus a cache flag
 * (category PPM), written and read as two flat XML elements in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InitialEndpointConfigurationRespEvent extends BaseMessage {
	public InitialEndpointConfigurationRespEvent() {
		super();
		mCategory = MessageCategory.PPM;
	}
	
	public String m_sInitEndpointConfigInfo;
	public boolean m_bIsFromCache = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("initEndpointConfigInfo", m_sInitEndpointConfigInfo);
		writer.WriteElementString("isFromCache", Boolean.toString(m_bIsFromCache));
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// The string is assigned whatever GetElement returns, even when the element is absent.
		// Only on a hit is the text trimmed, so isFromCache is then read from what follows.
		m_sInitEndpointConfigInfo = GetElement(messageContent, "initEndpointConfigInfo");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "initEndpointConfigInfo");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bIsFromCache = GetElementAsBool(messageContent, "isFromCache");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "isFromCache");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
