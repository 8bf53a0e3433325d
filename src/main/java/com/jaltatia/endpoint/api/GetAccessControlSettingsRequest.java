/*
 * Configuration request naming one AccessControlType, sent as the accessType element only when the
 * field is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAccessControlSettingsRequest extends BaseRequest {

	public AccessControlType m_eAccessType;

	public GetAccessControlSettingsRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		if (m_eAccessType != null)
			xmlWriter.WriteElementString("accessType", m_eAccessType.toString());
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		int currIndx;
		String element = this.GetElement(xml, "accessType");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "accessType");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
			// Assigned only when accessType was found, so a missing element leaves the field at
			// its prior value, null on a new instance; the text conversion is left to
			// AccessControlType.fromString.
			m_eAccessType = AccessControlType.fromString(element);
		}
	}
}
