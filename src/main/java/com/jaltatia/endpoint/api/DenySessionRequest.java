/*
 * Session-category request that refuses a connection and carries a denial code. Both values are
 * integers and both default to -1. They are written as connectionId then denialCode and parsed
 * back in that order, with the buffer trimmed past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DenySessionRequest extends BaseRequest
{
	public int m_nConnectionId = -1;
	/**
	 * Left at -1 unless the caller or the parser sets it, and sent as "-1" in that case.
	 */
	public int m_nDenialCode = -1;

	public DenySessionRequest()
	{
		mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		xml.WriteElementString("denialCode", Integer.toString(m_nDenialCode));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		m_nConnectionId = GetElementAsInt(sBuffer, "connectionId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "connectionId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// Looked up in the text that follows connectionId, so denialCode has to come after it in
		// the message.
		m_nDenialCode = GetElementAsInt(sBuffer, "denialCode");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "denialCode");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
