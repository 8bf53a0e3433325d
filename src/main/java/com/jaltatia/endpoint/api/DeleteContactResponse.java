/*
 * Response in the CONTACTS category that returns a single integer id, written as an id element and
 * parsed back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteContactResponse extends BaseResponse
{
	public int m_nId = -1;

	public DeleteContactResponse()
	{
		mCategory = MessageCategory.CONTACTS;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("id", Integer.toString(m_nId));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// Assigned whether or not the element exists; mLastElementFound only controls the buffer
		// trimming below.
		m_nId = GetElementAsInt(sBuffer, "id");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "id");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
