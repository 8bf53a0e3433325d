/*
 * Asks for a PIN code to be entered manually for the device at m_sDeviceAddress, carried as one
 * deviceAddress XML element. The constructor sets the Bluetooth category, and the property methods
 * write and read that element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTManualPinCodeRequest extends BaseRequest {
	public String m_sDeviceAddress;

	public BTManualPinCodeRequest() {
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
