/*
 * Network-category response carrying a user id and a password as two plain XML string elements,
 * written and read back in that order. The password lookup runs only on the text remaining after
 * the userid element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Responses to Dot1xCredentialsRequest
 */

public class Dot1xCredentialsResponse extends BaseResponse {
	/**
	 * Both strings start null and are handed to the writer exactly as held; this class applies no
	 * encoding of its own.
	 */
	public String m_sUserid; 
	public String m_sPassword;
	
	/**
	 * Class constructor.
	 * 
	 */	
	public Dot1xCredentialsResponse() {
		mCategory = MessageCategory.NETWORK;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("userid", m_sUserid);
		writer.WriteElementString("password", m_sPassword);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sUserid = GetElement(data, "userid");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "userid");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_sPassword = GetElement(data, "password");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "password");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
