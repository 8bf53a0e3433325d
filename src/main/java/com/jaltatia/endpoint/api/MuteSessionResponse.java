package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute session response is sent by a client in response to a muteSessionRequest to indicate success or
 * failure. 
 */
@SuppressWarnings("all")
public class MuteSessionResponse extends BaseResponse {
	/**
	 * The ID of the desktop or conference session to be muted.
	 */
	public int m_nConnectionId = -1;

	public MuteSessionResponse() {
		mCategory = MessageCategory.MEDIA_UI;
	}

	/**
	 * Always written; an unset connection ID goes out as "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// Overwritten even when connectionId is missing, so any earlier value is replaced by the
		// reader's result.
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "connectionId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
