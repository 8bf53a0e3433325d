/*
 * Returns a list of saved Bluetooth devices, written as one devices element per array entry, each
 * wrapping that device's properties. Deserialization collects every devices element with
 * GetElements and builds one BluetoothDevice per entry, so the array is rebuilt in element order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTGetSavedDevicesResponse extends BaseResponse {
	public BluetoothDevice[] m_Devices;

	public BTGetSavedDevicesResponse() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Devices != null) {
			for (BluetoothDevice item : m_Devices) {
				// Null entries are skipped, so a parsed copy can be shorter than the array that
				// was written; for example, three entries with one null read back as two.
				if (item != null) {
					writer.WriteStartElement("devices");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	public void DeserializeProperties(String xml) {
		String[] listItems = GetElements(xml, "devices");
		if (mLastElementFound) {
			int index = FindLastIndexOfElementsList(xml, "devices", 0);
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
			if (listItems != null) {
				m_Devices = new BluetoothDevice[listItems.length];
				for (int i = 0; i < listItems.length; i++) {
					m_Devices[i] = new BluetoothDevice();
					m_Devices[i].DeserializeProperties(listItems[i]);
				}
			}
		}
	}
}
