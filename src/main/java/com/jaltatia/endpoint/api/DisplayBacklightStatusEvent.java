/*
 * APPLICATION-category event reporting a client id, a request id and an enabled flag. These are
 * written and read as three XML elements in that order, with the input trimmed past each element
 * that is found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DisplayBacklightStatusEvent extends BaseMessage {

	public int m_nClientId;
	public int m_nRequestId;
	public boolean m_bEnabled;

	/**
	 * The ids start at -1 and enabled starts true, and these are the values written for an event
	 * whose fields were never assigned.
	 */
	public DisplayBacklightStatusEvent() {
		m_nClientId = -1;
		m_nRequestId = -1;
		m_bEnabled = true;
		mCategory = MessageCategory.APPLICATION;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("clientId", Integer.toString(this.m_nClientId));
		writer.WriteElementString("requestId", Integer.toString(this.m_nRequestId));
		writer.WriteElementString("enabled", Boolean.toString(this.m_bEnabled));
	}

	public void DeserializeProperties(String xml) {
		int lastElementIndex;

		// Each field takes its lookup result even when the element is missing. The -1 and true
		// defaults therefore do not survive deserializing incomplete input.
		this.m_nClientId = GetElementAsInt(xml,"clientId");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "clientId");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_nRequestId = GetElementAsInt(xml,"requestId");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "requestId");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_bEnabled = GetElementAsBool(xml,"enabled");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "enabled");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
	}

}
