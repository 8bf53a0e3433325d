/*
 * Holds a FEATURE-category request whose single Ast value is sent as an fnu element, using its
 * toString text, and parsed back with Ast.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Unregister feature Request */

public class UnregisterFeatureRequest extends BaseRequest {

	/** Feature Type to be unregistered */
	public Ast	m_eFnu;

	public UnregisterFeatureRequest() {
		mCategory = MessageCategory.FEATURE;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// A null m_eFnu writes no element at all.
		if (null != m_eFnu) {				
			writer.WriteElementString("fnu", this.m_eFnu.toString());
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		String retFnu = GetElement(fragment, "fnu");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "fnu");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
			// Only reached when fnu was found, so a missing element leaves m_eFnu as it was.
			this.m_eFnu = Ast.fromString(retFnu);
		}
	}
}
