/*
 * Session-category response that carries one conference id as a single conferenceId element, both
 * when written and when read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * 
 * Response for resuming of conference
 *
 */
public class ConferenceResumeResponse extends BaseResponse
{
/**
 * Defaults to -1, and that value is written out unchanged when no id has been assigned.
 */
public int m_nConferenceId;

	public ConferenceResumeResponse()
	{
		super();
		m_nConferenceId = -1;

		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}

	public void DeserializeProperties(String body)
	{
		m_nConferenceId = GetElementAsInt(body, "conferenceId");
		if (mLastElementFound)
		{
			int nLastConferenceIndex = FindLastIndexOfElement(body, "conferenceId");
			if (nLastConferenceIndex != -1)
				body = body.substring(nLastConferenceIndex + 1);
		}
	}
}
