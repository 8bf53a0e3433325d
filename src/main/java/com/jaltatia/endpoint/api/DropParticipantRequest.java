package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Requests used to perform operations related to drop party operation
 */

public class DropParticipantRequest extends BaseRequest {
	/**
	 * Both IDs default to -1 and are written as decimal strings even when unset.
	 */
	public int 			m_nConferenceId = -1; 			/** ID of the conference from which the party is dropped */
	public int 			m_nConnectionId = -1; 			/** ID of the connection to be dropped */ 
	public String 		m_sParticipantId; 				/** ID of the participant to be dropped */
	public boolean 		m_bEndSession = false; 			/** indicates whether the drop party operation ends the session */

	/**
	 * Class constructor.
	 * 
	 */		 
	public DropParticipantRequest() {
		mCategory = MessageCategory.SESSION;
	}

	/**
	 * Writes conference, connection, participant, then endSession. DeserializeProperties reads
	 * them in the same order, each lookup starting past the previously found element.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("participantId", m_sParticipantId);
		writer.WriteElementString("endSession", Boolean.toString(m_bEndSession));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_nConferenceId = GetElementAsInt(data, "conferenceId");
		int nIndex;
		// Trimming after each found element is what makes the read order binding.
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "conferenceId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_nConnectionId = GetElementAsInt(data, "connectionId");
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

		m_bEndSession = GetElementAsBool(data, "endSession");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "endSession");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
