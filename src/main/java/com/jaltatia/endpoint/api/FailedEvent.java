/*
 * Session-category event reporting a failed connection with a connection ID, an error code and a
 * reason text, all three always written and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FailedEvent extends BaseMessage {
	public FailedEvent() {
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nConnectionId = -1;
	/**
	 * connectionId and errorCode both default to -1, and since serialization has no guard, the
	 * output then carries -1 for each.
	 */
	public int m_nErrorCode = -1;
	public String m_sReason;
	
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("errorCode", Integer.toString(m_nErrorCode));
		writer.WriteElementString("reason", m_sReason);
	}	
	
	/**
	 * Each read searches the working copy sXML, which shrinks after every element found, so the
	 * three elements are expected in the order they are written.
	 */
	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		m_nConnectionId = GetElementAsInt(sXML, "connectionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "connectionId");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_nErrorCode = GetElementAsInt(sXML, "errorCode");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "errorCode");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sReason = GetElement(sXML, "reason");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "reason");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
