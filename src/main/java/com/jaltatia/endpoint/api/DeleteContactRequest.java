/*
 * Request in the CONTACTS category that carries one contact id, written as an id element and read
 * back from that same element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteContactRequest extends BaseRequest
{
	/**
	 * Starts at -1; deserializing overwrites it with whatever GetElementAsInt returns.
	 */
	public int m_nId = -1;

	public DeleteContactRequest()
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
