/*
 * Reports a paired device's status as one status boolean, written as true or false text and read
 * back with GetElementAsBool. It carries no device of its own, and m_bStatus starts false.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTPairedDeviceStatusEvent extends BaseMessage {
	public boolean m_bStatus;

	public BTPairedDeviceStatusEvent() {
		m_bStatus = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("status", Boolean.toString(m_bStatus));
	}

	public void DeserializeProperties(String xml) {
		m_bStatus = GetElementAsBool(xml, "status");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "status");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
