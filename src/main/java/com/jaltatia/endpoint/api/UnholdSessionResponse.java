/*
 * Carries the SESSION-category reply to an unhold request, with the connection id written and read
 * as one connectionId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnholdSession Response */

public class UnholdSessionResponse extends BaseResponse {

	/** Unhold connection ID */
	public int	m_nConnectionId = -1;

	public UnholdSessionResponse() {
		mCategory = MessageCategory.SESSION;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// Written without any presence check, so the default -1 goes out if the field was never
		// assigned.
		writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_nConnectionId = this.GetElementAsInt(fragment, "connectionId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "connectionId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
