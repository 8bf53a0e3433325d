/*
 * Configuration event carrying one completion flag, always written as isComplete and parsed back
 * as a boolean.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAllEndpointConfigurationStatusEvent extends BaseMessage {

	public boolean m_bIsComplete = false;

	public GetAllEndpointConfigurationStatusEvent() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("isComplete", Boolean.toString(m_bIsComplete));
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		// The field takes whatever GetElementAsBool returns even when isComplete is absent; the
		// found check only advances the text.
		m_bIsComplete = this.GetElementAsBool(xml, "isComplete");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "isComplete");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}

}
