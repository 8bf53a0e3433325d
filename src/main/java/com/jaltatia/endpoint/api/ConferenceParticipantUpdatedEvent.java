/*
 * Session-category message that carries a conference id and, optionally, one nested participant.
 * They are written as conferenceId and a participant element and read back from the same text.
 * Deserialization reads the fields in serialization order and cuts the body past each element it
 * finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Conference participant update notification
 *
 */
public class ConferenceParticipantUpdatedEvent extends BaseMessage
{
	/**
	 * Starts at -1 and is written even when never assigned, so an unset id goes out as "-1".
	 */
	public int m_nConferenceId;
	public ConferenceParticipant m_Participant;

	public ConferenceParticipantUpdatedEvent()
	{
		super();
		m_nConferenceId = -1;
		m_Participant = null;

		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		if (m_Participant != null)
		{
			writer.WriteStartElement("participant");
			m_Participant.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String body)
	{
		m_nConferenceId = GetElementAsInt(body, "conferenceId");
		if (mLastElementFound)
		{
			int nLastConferenceIdIndex = FindLastIndexOfElement(body, "conferenceId");
			if (nLastConferenceIdIndex != -1)
				body = body.substring(nLastConferenceIdIndex + 1);
		}
		
		String participant = GetElement(body, "participant");
		if (mLastElementFound)
		{
			int nLastParticipantIndex = FindLastIndexOfElement(body, "participant");
			if (nLastParticipantIndex != -1)
				body = body.substring(nLastParticipantIndex + 1);
			// An empty participant element leaves m_Participant unchanged, which is null after
			// construction, so a later SerializeProperties omits it.
			if (!participant.equals(""))
			{
				m_Participant = new ConferenceParticipant();
				m_Participant.DeserializeProperties(participant);
			}
		}
	}
}
