/*
 * Bluetooth-category event holding one optional BluetoothDevice, serialized as a nested device
 * element and parsed back from that element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTConnectFailedEvent extends BaseMessage {

	public BTConnectFailedEvent() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public BluetoothDevice m_Device;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		// Nothing is written when m_Device is null, so a reader may see no device element at all.
		if( m_Device != null )
		{
			xmlOut.WriteStartElement("device");
			m_Device.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {

		String xmlLeft = xml;
		
		String deviceXml = GetElement(xmlLeft, "device");
		if(mLastElementFound)
		{
			String elementName = "device";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// A found but empty device element leaves m_Device null on a new event; non-empty text
			// is parsed by a fresh BluetoothDevice.
			if( !deviceXml.equals("") )
			{
				m_Device = new BluetoothDevice();
				m_Device.DeserializeProperties(deviceXml);
			}
		}
	}
}
