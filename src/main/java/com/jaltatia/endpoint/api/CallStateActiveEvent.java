/*
 * SESSION-category event naming the client and target for which a call became active. It writes
 * clientId and targetId as integers and reads them back in that order. After clientId is found,
 * the input is cut past it before targetId is searched.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * CallStateActiveEvent event. Marks the start of active call state.
 */
public class CallStateActiveEvent extends BaseMessage {
	/**
	 * Client id.
	 */
	public int m_nClientId = -1;

	/**
	 * Endpoint target id.
	 */
	public int m_nTargetId = -1;

	public CallStateActiveEvent() {
		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("clientId", Integer.toString(m_nClientId));
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// The value is assigned even if clientId is absent, so the -1 default does not survive a
		// deserialize of input without that element.
		m_nClientId =  GetElementAsInt(xml, "clientId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "clientId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
		m_nTargetId =  GetElementAsInt(xml, "targetId"); 
		if (mLastElementFound) {
	           int pos = FindLastIndexOfElement(xml, "targetId");
	           if (pos != -1) {
	          	 pos++;
	          	 xml = xml.substring(pos);
	           }
		}
	}
}
