/*
 * Application reply carrying optional button text, whose presence is tracked separately from the
 * string by m_bButtonTextSpecified.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetButtonTextResponse extends BaseResponse {

	public String m_sButtonText;
	public boolean m_bButtonTextSpecified = false;

	public GetButtonTextResponse() {
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// Without the flag the element is omitted even when m_sButtonText is non-null.
		if (m_bButtonTextSpecified)
			xmlWriter.WriteElementString("buttonText", m_sButtonText);
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		m_sButtonText = this.GetElement(xml, "buttonText");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "buttonText");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		// Records presence, so a reply parsed without buttonText re-serializes with no buttonText
		// element.
		m_bButtonTextSpecified = mLastElementFound;
	}

}
