/*
 * Carries a discovered Bluetooth device by nesting its properties inside a bTDevice element.
 * Serialization writes the element only when m_BTDevice is set. Deserialization builds a new
 * BluetoothDevice from the element's inner text only when that text is non-empty, otherwise
 * leaving the field as it was.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeviceFoundEvent extends BaseMessage {
	public BluetoothDevice m_BTDevice;

	public BTDeviceFoundEvent() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_BTDevice != null) {
			writer.WriteStartElement("bTDevice");
			m_BTDevice.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {
		String inner = GetElement(xml, "bTDevice");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "bTDevice");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
			if (!inner.equals("")) {
				m_BTDevice = new BluetoothDevice();
				m_BTDevice.DeserializeProperties(inner);
			}
		}
	}
}
