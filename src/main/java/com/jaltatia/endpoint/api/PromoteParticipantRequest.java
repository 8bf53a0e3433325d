/*
 * Session-category request naming a conference by number and a participant by id, with an optional
 * participant address. The address is written only when m_bParticipantAddressSpecified is set, and
 * reading sets that flag from whether the address element was found, so the flag and the element
 * stay paired across a write and a read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PromoteParticipantRequest extends BaseRequest
{
	public PromoteParticipantRequest()
	{
		super();
		this.mCategory = MessageCategory.SESSION;
	}

	/**
	 * Defaults to -1 and is always written, so an unset id goes out as "-1".
	 */
	public int m_nConferenceId = -1;
	public String m_sParticipantId = null;
	public boolean  m_bParticipantAddressSpecified = false;
	public String m_sParticipantAddress = null;

	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		xmlWriter.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId));
		xmlWriter.WriteElementString("participantId", this.m_sParticipantId);
		if(m_bParticipantAddressSpecified)
		{
			xmlWriter.WriteElementString("participantAddress", this.m_sParticipantAddress);
		}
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
				// Moving one past the index returned and cutting there means the next lookup only
				// sees text after this element; an index of 30 keeps the text from position 31 on.
				tempLastIndex_conferenceId++;
				tempxmlString = tempxmlString.substring(tempLastIndex_conferenceId);
			}
		}

			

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

			

		this.m_sParticipantAddress = GetElement(tempxmlString, "participantAddress");
		if(mLastElementFound)
		{
			

			int tempLastIndex_participantAddress = FindLastIndexOfElement(tempxmlString, "participantAddress");

			if(tempLastIndex_participantAddress != -1)
			{
				tempLastIndex_participantAddress++;
				tempxmlString = tempxmlString.substring(tempLastIndex_participantAddress);
			}
		}

			
		// Copies the flag left by the address lookup just above, so it must stay right after that
		// lookup; putting another lookup in between would tie the flag to the wrong element.
		this.m_bParticipantAddressSpecified = mLastElementFound;
		

    }
    
}
