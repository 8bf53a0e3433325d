/*
 * Bluetooth-category request carrying one boolean, written as a single state element and read back
 * from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class BTAlertingStateChangedRequest extends BaseRequest {

	public BTAlertingStateChangedRequest() {
		mCategory = MessageCategory.BLUETOOTH;
	}

	public boolean m_bState = false;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		xmlOut.WriteElementString("state", Boolean.toString(m_bState));
	}

	public void DeserializeProperties(String xml) {
		String xmlLeft = xml;
		
		// m_bState takes GetElementAsBool's result whether or not the element is present; before
		// any read it defaults to false.
		m_bState = GetElementAsBool(xmlLeft, "state");
		if(mLastElementFound)
		{
			String elementName = "state";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
	}
}
