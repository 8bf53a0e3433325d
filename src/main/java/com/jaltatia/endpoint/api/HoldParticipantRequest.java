/*
 * Carries a conference id, participant id and hold state as a SESSION-category request, written as
 * three elements and read back in the same order, with the input trimmed past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HoldParticipantRequest
    extends BaseRequest
{
    // Properties
	public int m_nConferenceId = -1;
	public String m_sParticipantId;
	public boolean m_bHoldState = false;

    // Constructors
    public HoldParticipantRequest()
    {
        mCategory = MessageCategory.SESSION;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
    	writer.WriteElementString("participantId", m_sParticipantId);
    	// Boolean.toString writes "true" or "false", and the flag defaults to false, so holdState
    	// is always present in the output.
    	writer.WriteElementString("holdState", Boolean.toString(m_bHoldState));
    }
    
    @Override
    public void DeserializeProperties(String props)
    {
    	m_nConferenceId = GetElementAsInt(props, "conferenceId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "conferenceId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sParticipantId = GetElement(props, "participantId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "participantId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_bHoldState = GetElementAsBool(props, "holdState");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "holdState");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }
}
