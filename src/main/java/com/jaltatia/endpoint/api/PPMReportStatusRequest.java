/*
 * Status report to PPM carrying an IP address, a host name, a presence status and a call-idle
 * flag. All four elements are always written in this order. They are read back in the same order,
 * and each lookup searches only the text after the previous element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PPMReportStatusRequest extends BaseRequest {

	public String m_sIpAddress;
	public String m_sHostName;
	public String m_sPresenceStatus;
	/**
	 * Sent as "true" or "false" through Boolean.toString, and false until set.
	 */
	public boolean m_bCallStateIdle = false;

	public PPMReportStatusRequest() {
		mCategory = MessageCategory.PPM;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		// Null strings are passed straight to WriteElementString, so how they appear depends on
		// that writer.
		writer.WriteElementString("IpAddress", m_sIpAddress);

		writer.WriteElementString("HostName", m_sHostName);

		writer.WriteElementString("PresenceStatus", m_sPresenceStatus);

		writer.WriteElementString("CallStateIdle", Boolean.toString(m_bCallStateIdle));
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_sIpAddress = GetElement(xmlData, "IpAddress");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "IpAddress");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		// HostName is sought only after IpAddress, so swapping their order in the XML would leave
		// m_sHostName unread.
		m_sHostName = GetElement(currentXmlData, "HostName");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "HostName");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_sPresenceStatus = GetElement(currentXmlData, "PresenceStatus");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "PresenceStatus");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_bCallStateIdle = GetElementAsBool(currentXmlData, "CallStateIdle");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "CallStateIdle");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
	}    
}
