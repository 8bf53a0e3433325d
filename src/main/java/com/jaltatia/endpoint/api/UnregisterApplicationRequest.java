/*
 * Holds an APPLICATION-category request naming the application to unregister, carried as one
 * applicationName element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnRegisterApplication Request */

public class UnregisterApplicationRequest extends BaseRequest {

	/** Application Name to be unregistered */
	public String	m_sApplicationName;

	public UnregisterApplicationRequest() {
		mCategory = MessageCategory.APPLICATION;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// Written with no presence flag, unlike the optional fields of other messages here.
		writer.WriteElementString("applicationName", this.m_sApplicationName);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		// Replaced by GetElement's result even if applicationName is absent.
		this.m_sApplicationName = GetElement(fragment, "applicationName");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "applicationName");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
