/*
 * Reply to a Bluetooth device search that holds one boolean result, written and read as a single
 * "result" element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InitiateBTDevicesSearchResponse extends BaseResponse {
	public InitiateBTDevicesSearchResponse() {
		super();
		mCategory = MessageCategory.BLUETOOTH;
	}
	
	public boolean m_bResult = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("result", Boolean.toString(m_bResult));
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// An absent element still overwrites m_bResult with whatever GetElementAsBool returns for
		// a missing element, which need not be the initial false.
		m_bResult = GetElementAsBool(messageContent, "result");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "result");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
