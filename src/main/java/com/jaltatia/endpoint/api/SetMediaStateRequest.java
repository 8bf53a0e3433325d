/*
 * Audio request that sets a media state, optionally tied to a connection id and a conference id.
 * Each id has a companion boolean that decides whether it is written and records whether it was
 * read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetMediaStateRequest
 */
public class SetMediaStateRequest extends BaseRequest {

	public String m_sMediaState;
	public int m_nConnectionId;
	public boolean m_bConnectionIdSpecified;
	public int m_nConferenceId;
	public boolean m_bConferenceIdSpecified;
	
	public SetMediaStateRequest()
	{
		mCategory = MessageCategory.AUDIO;
		// An id of -1 with its flag false marks it absent; only the flag controls whether it is
		// serialized.
		m_nConnectionId = -1;
		m_bConnectionIdSpecified = false;
		m_nConferenceId = -1;
		m_bConferenceIdSpecified = false;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("mediaState", m_sMediaState);
		// Only the flag gates output, so setting m_nConnectionId without m_bConnectionIdSpecified
		// sends no connectionId.
		if (m_bConnectionIdSpecified)
			xmlTextWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		if (m_bConferenceIdSpecified)
			xmlTextWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}

	public void DeserializeProperties(final String s)
	{
		int end;
		String p = s; // work copy

		m_sMediaState =  GetElement(p, "mediaState");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "mediaState");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_nConnectionId =  GetElementAsInt(p, "connectionId");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "connectionId");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Copied straight from the lookup result. Input without connectionId clears the flag even
		// if it was set earlier, while the int keeps whatever GetElementAsInt returned.
		m_bConnectionIdSpecified = mLastElementFound;
		m_nConferenceId =  GetElementAsInt(p, "conferenceId");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "conferenceId");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Same rule for the conference id; it is sought only after a found connectionId, so it
		// must come later in the input.
		m_bConferenceIdSpecified = mLastElementFound;
	
	}
}
