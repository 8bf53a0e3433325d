/*
 * Feature-category event carrying one integer reason code, written with Integer.toString and read
 * back with GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Events sent to Endpoint client when emergency calls are blocked
 */

public class EmergencyCallBlockedNotificationEvent extends BaseMessage {
	/**
	 * Stays -1 until set, so an event sent without a reason carries the text -1.
	 */
	public int m_nReason = -1; 
	
	/**
	 * Class constructor.
	 * 
	 */	
	public EmergencyCallBlockedNotificationEvent() {
		mCategory = MessageCategory.FEATURE;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("reason", Integer.toString(m_nReason));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_nReason = GetElementAsInt(data, "reason");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "reason");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}
	}
}
