/*
 * Returns a participant id and a conference id as a SESSION-category response. Its element order
 * is the reverse of the request's, participantId first, and DeserializeProperties follows that
 * same order because the input is trimmed past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HoldParticipantResponse
    extends BaseResponse
{
    // Properties
	public int m_nConferenceId = -1;
	public String m_sParticipantId;
	
    // Constructors
    public HoldParticipantResponse()
    {
        mCategory = MessageCategory.SESSION;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("participantId", m_sParticipantId);
    	writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
    }
    
    @Override
    public void DeserializeProperties(String props)
    {
    	// Reading conferenceId first here would leave participantId searched for only after the
    	// conferenceId element.
    	m_sParticipantId = GetElement(props, "participantId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "participantId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_nConferenceId = GetElementAsInt(props, "conferenceId");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "conferenceId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }
}
