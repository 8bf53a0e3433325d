/*
 * Holds a connect reply: an optional device address and a boolean result, both sent as XML child
 * elements. SerializeProperties writes deviceAddress only when m_bDeviceAddressSpecified is set.
 * DeserializeProperties reads deviceAddress first and then looks for result only in the text past
 * the index found for deviceAddress, so the address must come before the result.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTConnectResponse extends BaseResponse {
	public boolean m_bDeviceAddressSpecified;
	public String m_sDeviceAddress;
	public boolean m_bResult;

	public BTConnectResponse() {
		m_bDeviceAddressSpecified = false;
		m_bResult = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bDeviceAddressSpecified) {
			writer.WriteElementString("deviceAddress", m_sDeviceAddress);
		}
		writer.WriteElementString("result", Boolean.toString(m_bResult));
	}

	public void DeserializeProperties(String xml) {
		m_sDeviceAddress = GetElement(xml, "deviceAddress");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "deviceAddress");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
		// Takes the found flag from the deviceAddress lookup, so a parsed reply that arrived
		// without an address is written again without one.
		m_bDeviceAddressSpecified = mLastElementFound;
		m_bResult = GetElementAsBool(xml, "result");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "result");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
