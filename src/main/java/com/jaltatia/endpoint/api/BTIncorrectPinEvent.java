/*
 * Carries the Bluetooth device involved in an incorrect-PIN event, nesting that device's
 * properties inside a device element. Writing skips the element when m_Device is null. Reading
 * creates a BluetoothDevice only from non-empty inner text, leaving m_Device null otherwise.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTIncorrectPinEvent extends BaseMessage {
	public BluetoothDevice m_Device;

	public BTIncorrectPinEvent() {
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
