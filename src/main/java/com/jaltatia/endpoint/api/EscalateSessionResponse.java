/*
 * Session-category response that carries one connection ID through a single connectionId element
 * in both directions.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class EscalateSessionResponse extends BaseResponse {
	public EscalateSessionResponse() {
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	/**
	 * Starts at -1, and DeserializeProperties overwrites it with GetElementAsInt's result even
	 * when the element is missing.
	 */
	public int m_nConnectionId = -1;

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
	}	
	
	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		m_nConnectionId = GetElementAsInt(sXML, "connectionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "connectionId");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
