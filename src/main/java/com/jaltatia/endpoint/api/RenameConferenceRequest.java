/*
 * Asks to rename a conference in the session category, carrying the conference id and the new
 * name. Both are written in that order. Reading takes conferenceId first, then, when conferenceId
 * was found, searches for name only in the text past it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RenameConferenceRequest extends BaseRequest
{
	public int		m_nConferenceId = -1;
	public String	m_sName;

	public RenameConferenceRequest()
	{
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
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

		m_sName = GetElement(strXml, "name");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "name");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
