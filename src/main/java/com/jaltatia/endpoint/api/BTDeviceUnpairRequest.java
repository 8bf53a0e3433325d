/*
 * Requests unpairing of the device at m_sDeviceAddress, sent as one deviceAddress XML element. The
 * constructor sets the Bluetooth category, and the two property methods write and parse that
 * element symmetrically.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeviceUnpairRequest extends BaseRequest {
	public String m_sDeviceAddress;

	public BTDeviceUnpairRequest() {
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
