/*
 * Carries a denied session's connection ID and denial code. SerializeProperties writes them as two
 * XML elements, and DeserializeProperties reads them back in that same order, cutting the text
 * after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Added when an outgoing session is denied. It represents the 
 * &lt;session-denied-event&gt; response message.
 *
 */
public class SessionDeniedEvent extends BaseMessage {
	/**
	 * The connection ID.
	 */
	public int m_nConnectionId;
	/**
	 * The denial code.
	 */
	public int m_nDenialCode;

    public SessionDeniedEvent() {
		super();
		// Both values default to -1, which is what gets written if neither is assigned.
		mCategory = MessageCategory.SESSION;
		m_nConnectionId = -1;
		m_nDenialCode = -1;
    }

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("denialCode", Integer.toString(m_nDenialCode));
	}

	@Override
	public void DeserializeProperties(String xml) {
	    int nIdx;
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "connectionId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		// Searched in the text left after connectionId, so it must follow that element, as
		// SerializeProperties writes it.
		m_nDenialCode = GetElementAsInt(xml, "denialCode");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "denialCode");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
	}
}
