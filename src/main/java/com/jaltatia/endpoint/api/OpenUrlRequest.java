/*
 * Request carrying a single URL, written as one url element and read back from that same element,
 * with the APPLICATION category set on construction.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class OpenUrlRequest extends BaseRequest {

    public String m_sUrl;

    public OpenUrlRequest() {
		mCategory = MessageCategory.APPLICATION;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("url", m_sUrl);
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		// The url text goes straight into m_sUrl, with no trimming or checks here.
		m_sUrl = GetElement(xmlData, "url");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "url");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}
	}
}
