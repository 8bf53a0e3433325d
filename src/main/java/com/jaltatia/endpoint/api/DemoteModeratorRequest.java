/*
 * Session-category request that names a conference and the moderator to act on. The conference id
 * is written as an integer and the moderator id as text. DeserializeProperties reads conferenceId
 * first and moderatorId second, trimming the buffer past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DemoteModeratorRequest extends BaseRequest
{
	/**
	 * Sent as "-1" if it is never set, because Integer.toString writes the default value as it
	 * stands.
	 */
	public int m_nConferenceId = -1;
	public String m_sModeratorId;

	public DemoteModeratorRequest()
	{
		mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		xml.WriteElementString("moderatorId", m_sModeratorId);
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		m_nConferenceId = GetElementAsInt(sBuffer, "conferenceId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "conferenceId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// Searched only in the text left after the conferenceId trim, so the element order must
		// match the order used in serialization.
		m_sModeratorId = GetElement(sBuffer, "moderatorId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "moderatorId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
