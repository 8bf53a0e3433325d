/*
 * Network-category event pairing an integer authenticationStatusCode with a data string. The code
 * is read first, and the data lookup then searches only the text after it, matching the write
 * order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Events indicating the 802.1x authentication status
 */

public class Dot1xStatusEvent extends BaseMessage {
	/**
	 * Stays -1 until set, so an event serialized without a status code carries the text -1.
	 */
	public int m_nAuthenticationStatusCode = -1; 
	public String m_sData;
	
	/**
	 * Class constructor.
	 * 
	 */	
	public Dot1xStatusEvent() {
		mCategory = MessageCategory.NETWORK;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("authenticationStatusCode", Integer.toString(m_nAuthenticationStatusCode));
		writer.WriteElementString("data", m_sData);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_nAuthenticationStatusCode = GetElementAsInt(data, "authenticationStatusCode");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "authenticationStatusCode");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_sData = GetElement(data, "data");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "data");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
