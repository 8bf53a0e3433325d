/*
 * SESSION-category event reporting that a client's target went idle, carrying clientId and
 * targetId. Serializing writes both as integers. Deserializing reads clientId first and then
 * searches for targetId only in the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * CallStateIdleEvent event. Marks the start of idle call state.
 */
public class CallStateIdleEvent extends BaseMessage {
	/**
	 * Client id.
	 */
	public int m_nClientId = -1;

	/**
	 * Endpoint target id.
	 */
	public int m_nTargetId = -1;

	public CallStateIdleEvent() {
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("clientId", Integer.toString(m_nClientId));
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
	}

	public void DeserializeProperties(String xml) {
		// Like targetId below, the value is overwritten unconditionally. The trim step only
		// matters for the order of the following lookup.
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
