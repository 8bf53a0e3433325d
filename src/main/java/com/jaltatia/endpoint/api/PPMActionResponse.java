/*
 * PPM response carrying one action. It is written as an Action element when set and read back
 * through PPMAction.fromString when present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PPMActionResponse extends BaseResponse {

	public PPMAction m_eAction;

	public PPMActionResponse() {
		mCategory = MessageCategory.PPM;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eAction != null)
			writer.WriteElementString("Action", m_eAction.toString());
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		String actionTempString = GetElement(xmlData, "Action");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "Action");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}

			// Unknown text maps to UNDEFINED. With no Action element, m_eAction stays null on a
			// fresh object.
			m_eAction = PPMAction.fromString(actionTempString);
		}
	}
}
