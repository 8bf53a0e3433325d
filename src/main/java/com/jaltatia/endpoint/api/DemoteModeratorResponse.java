/*
 * Session-category response that echoes the conference id and moderator id. It uses the same
 * element names and the same order as the matching request. Parsing reads conferenceId, then
 * moderatorId, trimming the buffer past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DemoteModeratorResponse extends BaseResponse
{
	/**
	 * Defaults to -1, which is written as "-1" if the field is never filled in.
	 */
	public int m_nConferenceId = -1;
	public String m_sModeratorId;

	public DemoteModeratorResponse()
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
		
		// This lookup runs on the narrowed buffer, so a moderatorId placed before conferenceId
		// would be missed.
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
