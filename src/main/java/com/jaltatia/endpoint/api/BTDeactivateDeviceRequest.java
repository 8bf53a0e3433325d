/*
 * Asks for a device to be deactivated by name, carrying that name as one deviceName XML element.
 * The constructor tags the message as Bluetooth, and the two property methods write and read the
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeactivateDeviceRequest extends BaseRequest {
	public String m_sDeviceName;

	public BTDeactivateDeviceRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("deviceName", m_sDeviceName);
	}

	public void DeserializeProperties(String xml) {
		m_sDeviceName = GetElement(xml, "deviceName");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "deviceName");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
