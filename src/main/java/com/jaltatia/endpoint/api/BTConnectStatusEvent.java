/*
 * Reports a connection status, optionally with the Bluetooth device it concerns. The device's own
 * properties are nested inside a device element, which comes ahead of a status boolean. Reading
 * mirrors writing: the device element's inner text goes to a new BluetoothDevice, then status is
 * looked up in the text that remains past the device element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTConnectStatusEvent extends BaseMessage {
	public BluetoothDevice m_Device;
	public boolean m_bStatus;

	public BTConnectStatusEvent() {
		m_bStatus = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Device != null) {
			writer.WriteStartElement("device");
			m_Device.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("status", Boolean.toString(m_bStatus));
	}

	public void DeserializeProperties(String xml) {
		String inner = GetElement(xml, "device");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "device");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
			// An empty device element creates no BluetoothDevice, so m_Device stays null, just as
			// a null m_Device writes no element.
			if (!inner.equals("")) {
				m_Device = new BluetoothDevice();
				m_Device.DeserializeProperties(inner);
			}
		}
		m_bStatus = GetElementAsBool(xml, "status");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "status");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
