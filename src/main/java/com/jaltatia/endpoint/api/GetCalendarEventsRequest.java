/*
 * Calendar request carrying one integer count, written on every serialize, including its default
 * of -1.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetCalendarEventsRequest extends BaseRequest {

	public int m_nCount = -1;

	public GetCalendarEventsRequest() {
		mCategory = MessageCategory.CALENDAR;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("count", Integer.toString(m_nCount));
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		// Replaces the -1 default with whatever GetElementAsInt returns, whether or not count was
		// found.
		m_nCount = this.GetElementAsInt(xml, "count");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "count");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}
}
