/*
 * Asks for a saved device to be removed by name, sent as one deviceName XML element. It has the
 * same layout as the deactivate request, and the constructor sets the Bluetooth category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTRemoveSavedDeviceRequest extends BaseRequest {
	public String m_sDeviceName;

	public BTRemoveSavedDeviceRequest() {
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
