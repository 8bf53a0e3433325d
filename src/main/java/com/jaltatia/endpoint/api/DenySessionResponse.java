/*
 * Session-category response that reports the connection id a denial applied to, as a single
 * connectionId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DenySessionResponse extends BaseResponse
{
	public int m_nConnectionId = -1;

	public DenySessionResponse()
	{
		mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// Assigned whether or not the element exists; mLastElementFound only decides whether the
		// buffer is trimmed afterward.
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
	}

}
