/*
 * Asks to pair with the Bluetooth device it carries, wrapping the device's own serialized
 * properties in a device element. Reading passes the element's inner text to a fresh
 * BluetoothDevice. A missing or empty element leaves m_Device untouched, which is null on a new
 * instance.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDevicePairRequest extends BaseRequest {
	public BluetoothDevice m_Device;

	public BTDevicePairRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Device != null) {
			writer.WriteStartElement("device");
			m_Device.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {
		String inner = GetElement(xml, "device");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "device");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
			if (!inner.equals("")) {
				m_Device = new BluetoothDevice();
				m_Device.DeserializeProperties(inner);
			}
		}
	}
}
