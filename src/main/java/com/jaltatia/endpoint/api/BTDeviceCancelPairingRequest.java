/*
 * Requests that pairing with a device be cancelled, naming the device by address in a single
 * deviceAddress XML element. SerializeProperties writes that element and DeserializeProperties
 * reads it back; the category is set to Bluetooth.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeviceCancelPairingRequest extends BaseRequest {
	public String m_sDeviceAddress;

	public BTDeviceCancelPairingRequest() {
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
