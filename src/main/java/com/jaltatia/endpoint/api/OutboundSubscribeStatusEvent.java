/*
 * Event reporting an event name, a status and an expiry, serialized as three elements in a fixed
 * order. Deserialization walks the XML from left to right. After each element is found, the
 * remaining text is cut to start past it, so the next lookup searches only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class OutboundSubscribeStatusEvent extends BaseMessage {

    public String m_s_event;
    public String m_sStatus;
    /**
     * -1 is the default, and it is sent literally as "-1" when nothing sets it, because
     * serialization always writes expires.
     */
    public int m_nExpires = -1;

    public OutboundSubscribeStatusEvent() {
		mCategory = MessageCategory.REGISTRATION;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("event", m_s_event);

		writer.WriteElementString("status", m_sStatus);

		writer.WriteElementString("expires", Integer.toString(m_nExpires));
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_s_event = GetElement(xmlData, "event");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "event");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		// Status is searched for only in the text after event. The elements must therefore arrive
		// in the serialized order, and a status placed before event would not be found.
		m_sStatus = GetElement(currentXmlData, "status");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "status");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_nExpires = GetElementAsInt(currentXmlData, "expires");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "expires");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
	}
}
