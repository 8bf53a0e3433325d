/*
 * Holds a MEDIA_UI-category request to unmute a target on a connection, described by a type
 * string. The three values are written as targetId, connectionId and type, in that order.
 * Deserialization searches for them in the same order, trimming the fragment past each element
 * found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnmuteSession Request */

public class UnmuteSessionRequest extends BaseRequest {

	/** Unmute category */
	public String	m_sType;

	/** Unmute target */
	public int	m_nTargetId = -1;

	/** Unmute connection identifier */
	public int	m_nConnectionId = -1;

	public UnmuteSessionRequest() {
		mCategory = MessageCategory.MEDIA_UI;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// The order on the wire differs from the order the fields are declared in. Changing it
		// here needs the same change in DeserializeProperties, since each lookup only sees text
		// after the previous element.
		writer.WriteElementString("targetId", Integer.toString(this.m_nTargetId));
		writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));
		writer.WriteElementString("type", this.m_sType);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_nTargetId = this.GetElementAsInt(fragment, "targetId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "targetId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
				this.m_nTargetId = this.GetElementAsInt(fragment, "targetId");
			}
		}
		lastindex = 0;
		this.m_nConnectionId = this.GetElementAsInt(fragment, "connectionId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "connectionId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		lastindex = 0;
		this.m_sType = GetElement(fragment, "type");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "type");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
