/*
 * Request in the CONFIGURATION category that names one search directory by id, written as an id
 * element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteSearchDirectoryRequest extends BaseRequest
{
	public int m_nId = -1;

	public DeleteSearchDirectoryRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("id", Integer.toString(m_nId));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// Assigned whether or not the element exists; the found flag only decides whether the
		// buffer is trimmed.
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
