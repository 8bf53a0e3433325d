/*
 * Carries an IPv4-named and an IPv6-named status code plus an optional nested ConfigData as a
 * DHCP-category message. SerializeProperties writes statusCode, statusCode6 and then data when it
 * is present. DeserializeProperties reads them back in that same order. After each element it
 * finds, it cuts the input text forward, so each later lookup searches only what remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DhcpDiscoveryResultEvent extends BaseMessage {

	public int m_nStatusCode;
	public int m_nStatusCode6;
	public ConfigData m_Data;

	public DhcpDiscoveryResultEvent() {
		// Both codes start at -1, which is what serialization emits if nothing assigns them first.
		m_nStatusCode = -1;
		m_nStatusCode6 = -1;
		mCategory = MessageCategory.DHCP;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("statusCode", Integer.toString(this.m_nStatusCode));
		writer.WriteElementString("statusCode6", Integer.toString(this.m_nStatusCode6));

		// With no ConfigData attached, the data element is left out entirely, and a reader then
		// leaves m_Data unset.
		if (this.m_Data != null) {
			writer.WriteStartElement("data");
			this.m_Data.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		this.m_nStatusCode = GetElementAsInt(xml,"statusCode");
		if (mLastElementFound) {
			// The text is cut to start one character past the index returned here, so the
			// statusCode6 lookup never rescans the part already consumed.
			lastElementIndex = FindLastIndexOfElement(xml, "statusCode");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		this.m_nStatusCode6 = GetElementAsInt(xml,"statusCode6");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "statusCode6");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		tempStr = GetElement(xml,"data");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "data");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
			// A data element that is present but empty creates no ConfigData, so m_Data keeps
			// whatever it held before.
			if (!tempStr.equals("")) {
				m_Data = new ConfigData();
				m_Data.DeserializeProperties(tempStr);
			}
		}
	}

}
