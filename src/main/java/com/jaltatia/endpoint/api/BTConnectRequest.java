/*
 * Carries a single device address as one deviceAddress XML element. SerializeProperties writes it,
 * DeserializeProperties reads it back, and the constructor fixes the message category to
 * Bluetooth.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTConnectRequest extends BaseRequest {
	public String m_sDeviceAddress;

	public BTConnectRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("deviceAddress", m_sDeviceAddress);
	}

	public void DeserializeProperties(String xml) {
		m_sDeviceAddress = GetElement(xml, "deviceAddress");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "deviceAddress");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
