/*
 * Application request naming a button, always written as buttonName and parsed back as text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetButtonTextRequest extends BaseRequest {

	public String m_sButtonName;

	public GetButtonTextRequest() {
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("buttonName", m_sButtonName);
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		// The field takes GetElement's result whether or not buttonName exists; the found check
		// only advances the text.
		m_sButtonName = this.GetElement(xml, "buttonName");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "buttonName");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}

}
