/*
 * Session request carrying a server name, written unconditionally as serverName and read back as
 * text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAttributesShownRequest extends BaseRequest {

	public String m_sServerName;

	public GetAttributesShownRequest() {
		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("serverName", m_sServerName);
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		// The field takes GetElement's result even when serverName is absent; mLastElementFound
		// only gates advancing the text.
		m_sServerName = this.GetElement(xml, "serverName");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "serverName");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}
}
