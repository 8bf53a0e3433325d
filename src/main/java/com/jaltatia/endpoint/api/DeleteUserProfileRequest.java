/*
 * Request in the CONFIGURATION category that carries one profile id, written as a profileId
 * element and read back from that element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteUserProfileRequest extends BaseRequest
{
	public int m_nProfileId = -1;

	public DeleteUserProfileRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("profileId", Integer.toString(m_nProfileId));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// The value is assigned whether or not the element exists; mLastElementFound only controls
		// the trimming that follows.
		m_nProfileId = GetElementAsInt(sBuffer, "profileId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "profileId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
