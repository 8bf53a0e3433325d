/*
 * SCRIPT-category request naming an app and a screen as two text elements. The reader takes appId
 * first, trims the input past it, and then looks for screenId in the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DisplayCloseRequest extends BaseRequest {

	public String m_sAppId;
	public String m_sScreenId;

	public DisplayCloseRequest() {
		mCategory = MessageCategory.SCRIPT;		
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("appId", this.m_sAppId);
		writer.WriteElementString("screenId", this.m_sScreenId);
	}

	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		tempStr = GetElement(xml,"appId");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "appId");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sAppId = tempStr;

		// m_sScreenId takes the GetElement result even if the element is not found, replacing any
		// earlier value.
		tempStr = GetElement(xml,"screenId");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "screenId");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sScreenId = tempStr;
	}

}
