/*
 * Carries the Bluetooth device whose link went down, nested as a device element holding the
 * device's own properties. A null m_Device writes no element. An absent or empty element on
 * reading leaves m_Device unset, so a round trip keeps the null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTLinkDownEvent extends BaseMessage {
	public BluetoothDevice m_Device;

	public BTLinkDownEvent() {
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
