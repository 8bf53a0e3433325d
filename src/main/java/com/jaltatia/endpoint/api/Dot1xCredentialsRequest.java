/*
 * Network-category request whose single boolean, failure, is written as true or false and read
 * back with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Requests for 802.1x credentials
 */

public class Dot1xCredentialsRequest extends BaseRequest {
	/**
	 * Defaults to false, so a request built without setting it serializes failure as false.
	 */
	public boolean m_bFailure = false; 
	
	/**
	 * Class constructor.
	 * 
	 */	
	public Dot1xCredentialsRequest() {
		mCategory = MessageCategory.NETWORK;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("failure", Boolean.toString(m_bFailure));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_bFailure = GetElementAsBool(data, "failure");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "failure");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
