/*
 * Returns whether a saved device was removed as a single result boolean, written with
 * Boolean.toString and parsed with GetElementAsBool. m_bResult stays false until a parsed or
 * assigned value replaces it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTRemoveSavedDeviceResponse extends BaseResponse {
	public boolean m_bResult;

	public BTRemoveSavedDeviceResponse() {
		m_bResult = false;
		mCategory = MessageCategory.BLUETOOTH;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("result", Boolean.toString(m_bResult));
	}

	public void DeserializeProperties(String xml) {
		m_bResult = GetElementAsBool(xml, "result");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(xml, "result");
			if (index != -1) {
				xml = xml.substring(index + 1);
			}
		}
	}
}
