/*
 * Session-category response identifying a dropped party by connection id, participant id and
 * conference id. Elements are written in that order, which differs from DropParticipantRequest's
 * conferenceId-first order. DeserializeProperties here reads them in this class's own order,
 * cutting the text past each found element so later lookups search only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Responses to DropParticipantRequest
 */

public class DropParticipantResponse extends BaseResponse {
	public int 		m_nConnectionId = -1; 		/** ID of the connection to be dropped */
	public String 	m_sParticipantId; 			/** ID of the participant to be dropped */
	public int 		m_nConferenceId = -1; 		/** ID of the conference */

	/**
	 * Class constructor.
	 * 
	 */	
	public DropParticipantResponse() {
		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("participantId", m_sParticipantId);
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}

	@Override
	public void DeserializeProperties(String data) {
		// Reading order must match SerializeProperties above, because an element placed before one
		// already consumed could fall outside the remaining text and go unread.
		m_nConnectionId = GetElementAsInt(data, "connectionId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "connectionId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_sParticipantId = GetElement(data, "participantId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "participantId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_nConferenceId = GetElementAsInt(data, "conferenceId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "conferenceId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
