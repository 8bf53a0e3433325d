/*
 * Session-category response echoing a conference number and a participant id; both are always
 * written, and reading takes them in the same order, each search starting after the previous
 * element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PromoteParticipantResponse extends BaseResponse
{
	public PromoteParticipantResponse()
	{
		super();
		this.mCategory = MessageCategory.SESSION;
	}

	/**
	 * -1 until set or read, and written as "-1" when unset.
	 */
	public int m_nConferenceId = -1;
	public String m_sParticipantId = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		xmlWriter.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId));
		xmlWriter.WriteElementString("participantId", this.m_sParticipantId);
    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String tempxmlString = xml;

		// elements are read in order; after each one found the rest of the text is searched
		this.m_nConferenceId = GetElementAsInt(tempxmlString, "conferenceId");
		if(mLastElementFound)
		{
			
			int tempLastIndex_conferenceId = FindLastIndexOfElement(tempxmlString, "conferenceId");

			if(tempLastIndex_conferenceId != -1)
			{
				tempLastIndex_conferenceId++;
				tempxmlString = tempxmlString.substring(tempLastIndex_conferenceId);
			}
		}

			

		// participantId is searched only in the text left after conferenceId, so when conferenceId
		// is present, a participantId placed before it is not seen.
		this.m_sParticipantId = GetElement(tempxmlString, "participantId");
		if(mLastElementFound)
		{
			

			int tempLastIndex_participantId = FindLastIndexOfElement(tempxmlString, "participantId");

			if(tempLastIndex_participantId != -1)
			{
				tempLastIndex_participantId++;
				tempxmlString = tempxmlString.substring(tempLastIndex_participantId);
			}
		}

			
    }
    
}
