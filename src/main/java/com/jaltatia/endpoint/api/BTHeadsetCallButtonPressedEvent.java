/*
 * Reports a headset call button press as one activate boolean, written as true or false text and
 * parsed back with GetElementAsBool. m_bActivate starts false, and the constructor marks the
 * message as Bluetooth.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTHeadsetCallButtonPressedEvent extends BaseMessage {
	public boolean m_bActivate;

	public BTHeadsetCallButtonPressedEvent() {
		m_bActivate = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("activate", Boolean.toString(m_bActivate));
	}

	public void DeserializeProperties(String xml) {
		m_bActivate = GetElementAsBool(xml, "activate");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "activate");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
