/*
 * Answers an unpair request with the device address and a success flag, and SerializeProperties
 * always writes both elements. Parsing reads deviceAddress first, then looks for IsSuccessful only
 * in the text past the index found for deviceAddress, so the writer's order of the two elements
 * must be kept.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeviceUnpairResponse extends BaseResponse {
	public String m_sDeviceAddress;
	public boolean m_bIsSuccessful;

	public BTDeviceUnpairResponse() {
		m_bIsSuccessful = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("deviceAddress", m_sDeviceAddress);
		writer.WriteElementString("IsSuccessful", Boolean.toString(m_bIsSuccessful));
	}

	public void DeserializeProperties(String xml) {
		m_sDeviceAddress = GetElement(xml, "deviceAddress");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "deviceAddress");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
		m_bIsSuccessful = GetElementAsBool(xml, "IsSuccessful");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "IsSuccessful");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
