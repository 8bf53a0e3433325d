/*
 * Holds a PRESENCE-category request to stop monitoring one user, who is identified by the userId
 * element it writes and reads.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Stop monitoring presence of a user */

public class UnsubscribeForIMIdentityRequest extends BaseRequest {

	/** userId */
	public String	m_sUserId;

	public UnsubscribeForIMIdentityRequest() {
		mCategory = MessageCategory.PRESENCE;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("userId", this.m_sUserId);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		// GetElement's result replaces m_sUserId even when the element is missing.
		this.m_sUserId = GetElement(fragment, "userId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "userId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
