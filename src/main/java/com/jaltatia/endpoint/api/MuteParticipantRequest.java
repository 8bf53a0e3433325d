package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The mute participant request allows a client application to mute a participant in a conference. The client receives
 * a muteParticipantResponse once action is taken.
 */
@SuppressWarnings("all")
public class MuteParticipantRequest extends BaseRequest {
	/**
	 * The conference to be muted.
	 */
	public int m_nConferenceId = -1;

	/**
	 * The participant to be muted.
	 */
	public String m_sParticipantId;

	/**
	 * List of participants to be muted.
	 */
	public String[] m_sParticipantIds;

	/**
	 * The mute state to be applied (true if muted, false otherwise).
	 */
	public boolean m_bMuteState = false;

	/**
	 * If present, specifies which media stream to mute.
	 */
	public MediaType m_eMediaType;

	public MuteParticipantRequest() {
		mCategory = MessageCategory.SESSION;
	}

	/**
	 * Write order is fixed and matches the read order below: conferenceId, participantId,
	 * participantIds, muteState, then mediaType if set.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		writer.WriteElementString("participantId", m_sParticipantId);
		// Each non-null ID becomes its own participantIds element; {"a", null, "b"} writes two.
		if (m_sParticipantIds != null) {
			for (String participantId : m_sParticipantIds) {
				if (participantId != null) {
					writer.WriteElementString("participantIds", participantId);
				}
			}
		}
		writer.WriteElementString("muteState", Boolean.toString(m_bMuteState));
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		m_nConferenceId = GetElementAsInt(xml, "conferenceId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "conferenceId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_sParticipantId = GetElement(xml, "participantId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "participantId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		// This list and later fields are searched only past participantId. With no participantIds
		// match, m_sParticipantIds keeps its prior value.
		String[] elements = GetElements(xml, "participantIds");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElementsList(xml, "participantIds", 0);
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
			if (elements != null) {
				m_sParticipantIds = new String[elements.length];
				for (int i = 0; i < elements.length; ++i) {
					m_sParticipantIds[i] = elements[i];
				}
			}
		}
		m_bMuteState = GetElementAsBool(xml, "muteState");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "muteState");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		// If mediaType is absent, m_eMediaType keeps its prior value rather than being reset to
		// null; fromString sees only a found value.
		String mediaType = GetElement(xml, "mediaType");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "mediaType");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
			m_eMediaType = MediaType.fromString(mediaType);
		}
	}
}
