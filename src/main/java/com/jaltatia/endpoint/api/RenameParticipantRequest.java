/*
 * Asks to rename a participant of a conference in the session category. The conference id,
 * participant id and new name are written in that order. Reading follows the same order, cutting
 * the input past each element it finds so later lookups see only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RenameParticipantRequest extends BaseRequest
{
	/**
	 * Starts at -1 and is written unconditionally, so an unset id goes out as the text -1.
	 */
	public int		m_nConferenceId = -1;
	public String	m_sName;
	public String	m_sParticipantId;

	public RenameParticipantRequest()
	{
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		objWriter.WriteElementString("participantId", m_sParticipantId);
		objWriter.WriteElementString("name", m_sName);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_nConferenceId = GetElementAsInt(strXml, "conferenceId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "conferenceId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sParticipantId = GetElement(strXml, "participantId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "participantId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sName = GetElement(strXml, "name");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "name");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
