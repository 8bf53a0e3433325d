package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute participant response is sent by a client in response to a muteParticipantRequest to indicate success
 * or failure. 
 */
@SuppressWarnings("all")
public class MuteParticipantResponse extends BaseResponse {
	/**
	 * List of participant IDs whose mute state was changed.
	 */
	public String[] m_sParticipantIds;

	/**
	 * The conference to be muted.
	 */
	public int m_nConferenceId = -1;

	public MuteParticipantResponse() {
		mCategory = MessageCategory.SESSION;
	}

	/**
	 * participantIds come first here, then conferenceId; the read below follows the same order
	 * because each found element cuts the text past it.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_sParticipantIds != null) {
			for (String participantId : m_sParticipantIds) {
				if (participantId != null) {
					writer.WriteElementString("participantIds", participantId);
				}
			}
		}
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		String[] elements = GetElements(xml, "participantIds");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElementsList(xml, "participantIds", 0);
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
			// Length equals the number of matches; null IDs were skipped on write, and with no
			// match the old array stays.
			if (elements != null) {
				m_sParticipantIds = new String[elements.length];
				for (int i = 0; i < elements.length; ++i) {
					m_sParticipantIds[i] = elements[i];
				}
			}
		}
		m_nConferenceId = GetElementAsInt(xml, "conferenceId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "conferenceId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
