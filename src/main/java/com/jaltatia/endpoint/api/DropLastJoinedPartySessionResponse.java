/*
 * Session-category response echoing a connectionId with the same single-element layout as
 * DropLastJoinedPartySessionRequest, so both sides write and read the same element name.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Responses to DropLastJoinedPartySessionRequest
 */

public class DropLastJoinedPartySessionResponse extends BaseResponse {
	/**
	 * Starts at -1, which is what goes out when no connection id is filled in.
	 */
	public int m_nConnectionId = -1; 
	
	/**
	 * Class constructor.
	 * 
	 */	
	public DropLastJoinedPartySessionResponse() {
		mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_nConnectionId = GetElementAsInt(data, "connectionId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "connectionId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}		
}
