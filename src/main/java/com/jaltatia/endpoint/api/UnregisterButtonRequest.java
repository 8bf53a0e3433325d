/*
 * Holds an APPLICATION-category request naming the button to unregister, serialized as one
 * buttonName element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Unregister button feature Request */

public class UnregisterButtonRequest extends BaseRequest {

	/** Button Name to be unregistered */
	public String	m_sButtonName;

	public UnregisterButtonRequest() {
		mCategory = MessageCategory.APPLICATION;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("buttonName", this.m_sButtonName);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		// The name is overwritten with GetElement's result even when no buttonName element exists.
		this.m_sButtonName = GetElement(fragment, "buttonName");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "buttonName");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
