/*
 * Configuration reply wrapping an AccessControlSettings object inside a data element, whose own
 * properties it serializes and parses.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAccessControlSettingsResponse extends BaseResponse {

	public AccessControlSettings m_Data;

	public GetAccessControlSettingsResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		if (m_Data != null) {
			xmlWriter.WriteStartElement("data");
			m_Data.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		String element = null;
		int currIndx;
		element = this.GetElement(xml, "data");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "data");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
			// A new settings object is built only when data was found and holds text; an absent or
			// empty data element leaves m_Data as it was.
			if (!element.equals("")) {
				m_Data = new AccessControlSettings();
				m_Data.DeserializeProperties(element);
			}
		}
	}
}
