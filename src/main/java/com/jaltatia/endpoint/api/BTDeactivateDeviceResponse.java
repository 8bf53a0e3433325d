/*
 * Returns the outcome of a deactivation as a single result boolean. It is written with
 * Boolean.toString, so the text is true or false, and read back through GetElementAsBool;
 * m_bResult defaults to false.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTDeactivateDeviceResponse extends BaseResponse {
	public boolean m_bResult;
	
	public BTDeactivateDeviceResponse() {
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
