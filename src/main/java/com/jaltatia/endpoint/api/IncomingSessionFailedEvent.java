/*
 * Reports a failed incoming session (category SESSION) with its media type, remote address, error
 * code and reason, written as flat XML elements and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IncomingSessionFailedEvent extends BaseMessage {
	public IncomingSessionFailedEvent() {
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	/**
	 * Only the media type is optional on the wire: when it is null it is not written, and on
	 * reading it is assigned only if the element is found.
	 */
	public MediaType m_eMediaType;
	public String m_sRemoteAddress;
	/**
	 * -1 is only the initial value; DeserializeProperties replaces it with whatever
	 * GetElementAsInt returns, whether or not the element was found.
	 */
	public int m_nErrorCode = -1;
	public String m_sReason;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		writer.WriteElementString("errorCode", Integer.toString(m_nErrorCode));
		writer.WriteElementString("reason", m_sReason);
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// Each hit trims the text past the element, so when mediaType is present, remoteAddress,
		// errorCode and reason are searched only in the text after it.
		String tmp = GetElement(messageContent, "mediaType");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "mediaType");
			if (index != -1) messageContent = messageContent.substring(index + 1);
			m_eMediaType = MediaType.fromString(tmp);
		}
		m_sRemoteAddress = GetElement(messageContent, "remoteAddress");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteAddress");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_nErrorCode = GetElementAsInt(messageContent, "errorCode");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "errorCode");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_sReason = GetElement(messageContent, "reason");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "reason");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
