/*
 * Session response pairing a conference id with its participants. The id is written first. Each
 * non-null ConferenceParticipant then follows in its own participants element, with no wrapper,
 * and reading follows the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This provides the list of participants for the conference.
 */
public class GetParticipantListResponse extends BaseResponse 
{	
	public GetParticipantListResponse () {
		mCategory = MessageCategory.SESSION;
	}
	public int m_nConferenceId=-1;
	public ConferenceParticipant[] m_Participants;
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		if (m_Participants != null)
		{
			for (ConferenceParticipant item : m_Participants) {
				if (item != null) {
					writer.WriteStartElement("participants");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			m_nConferenceId= GetElementAsInt(xml, "conferenceId");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "conferenceId");
				if (tmp != -1) {
					// Dropping everything up to the end of conferenceId makes the participants
					// search start after the id.
					xml=xml.substring(tmp+1);
				}
			}	
		}
		// Participants repeat directly in xml, so GetElements gathers every participants fragment.
		// Each fragment builds a new ConferenceParticipant, in document order.
		String[] strs = GetElements(xml, "participants");
		if (mLastElementFound) {
			int tmp = -1;
			tmp = FindLastIndexOfElementsList(xml, "participants", 0);
			if (tmp != -1) {
				xml=xml.substring(tmp+1);
			}
			if (strs != null) {
				m_Participants = new ConferenceParticipant[strs.length];
				for(int i=0; i<strs.length;i++) {
					m_Participants[i] = new ConferenceParticipant();
					m_Participants[i].DeserializeProperties(strs[i]);
				}
			}
		}
	}
	
	
};
