/*
 * Upgrade-category event reporting a download stage as an integer status plus an optional
 * notification string, serialized in that order. Deserialization reads status first, then looks
 * for notification only in the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Events reflecting the status of the current download operation
 */

public class DownloadStatusEvent extends BaseMessage {
	/**
	 * The value -1 marks a stage that was never set, and it is sent as the text -1.
	 */
	public int 		m_nStatus = -1; 			/** current download stage */
	public String 	m_sNotification; 			/** additional status message (if any) */
	
	/**
	 * Class constructor.
	 * 
	 */	
	public DownloadStatusEvent() {
		mCategory = MessageCategory.UPGRADE;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("status", Integer.toString(m_nStatus));
		writer.WriteElementString("notification", m_sNotification);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_nStatus = GetElementAsInt(data, "status");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "status");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_sNotification = GetElement(data, "notification");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "notification");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
