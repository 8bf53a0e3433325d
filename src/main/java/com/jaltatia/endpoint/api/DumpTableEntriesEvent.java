/*
 * Message-routing event carrying one string, parameterNameOrId, written as a single element and
 * read back with GetElement.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * MessageRouting events
 */

public class DumpTableEntriesEvent extends BaseMessage {
	/**
	 * Starts null; deserialization assigns it from the lookup whether or not the element was
	 * found.
	 */
	public String m_sParameterNameOrId; /** parameter name or ID */

	/**
	 * Class constructor.
	 * 
	 */	
	public DumpTableEntriesEvent() {
		mCategory = MessageCategory.MSG_ROUTING;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("parameterNameOrId", m_sParameterNameOrId);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sParameterNameOrId = GetElement(data, "parameterNameOrId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "parameterNameOrId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
