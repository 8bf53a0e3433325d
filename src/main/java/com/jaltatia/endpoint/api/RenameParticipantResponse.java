/*
 * Session-category reply to a participant rename, carrying the participant id and conference id.
 * Serialization and deserialization both handle participantId before conferenceId, so after the
 * cut past participantId the remaining input still holds conferenceId.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RenameParticipantResponse extends BaseResponse
{
	/**
	 * -1 in a new instance; deserialization overwrites it with GetElementAsInt's result.
	 */
	public int		m_nConferenceId = -1;
	public String	m_sParticipantId;

	public RenameParticipantResponse()
	{
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("participantId", m_sParticipantId);
		objWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sParticipantId = GetElement(strXml, "participantId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "participantId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_nConferenceId = GetElementAsInt(strXml, "conferenceId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "conferenceId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
