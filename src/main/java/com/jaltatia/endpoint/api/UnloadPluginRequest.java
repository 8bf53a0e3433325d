/*
 * Holds a SCRIPT-category request naming the plugin to unload by its id, which is written and read
 * as a single id element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnloadPlugin Request */

public class UnloadPluginRequest extends BaseRequest {

	/** ScriptPlugin identifier */
	public String	m_sId;

	public UnloadPluginRequest() {
		mCategory = MessageCategory.SCRIPT;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("id", this.m_sId);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		// The field takes GetElement's result whether or not the element was found, replacing any
		// earlier value.
		this.m_sId = GetElement(fragment, "id");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "id");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
