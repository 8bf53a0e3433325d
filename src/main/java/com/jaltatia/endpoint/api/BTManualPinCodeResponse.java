/*
 * Answers a manual PIN request with the PIN as a string in a pinCode element. SerializeProperties
 * writes it and DeserializeProperties reads it back as text, under the Bluetooth category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTManualPinCodeResponse extends BaseResponse {
	public String m_sPinCode;

	public BTManualPinCodeResponse() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("pinCode", m_sPinCode);
	}

	public void DeserializeProperties(String xml) {
		m_sPinCode = GetElement(xml, "pinCode");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "pinCode");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
