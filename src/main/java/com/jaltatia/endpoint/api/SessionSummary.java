package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Has no Specified flags: every element is always written, even unset ones, and deserialization
 * does not record which elements were present.
 */
public class SessionSummary extends XMLObject
{

	/*
	 * Session summary: This structure contains a subset of information associated with one session.
	 */
	//int lineAppearanceId: Identifies the SIP line appearance instance.
	public int m_nLineAppearanceId = -1;
	//String lineAppearanceOwner: User name of the owner of the line appearance used on this session.
	public String m_sLineAppearanceOwner;
	//int connectionId: Identifies the SIP line appearance (aka connection) of this session.
	public int m_nConnectionId = -1;
	//String sessionState: Indicates state of session.
	public String m_sSessionState;
	//String gsid: The global session ID (GSID).
	public String m_sGsid;

	public SessionSummary()
	{
		super();
	}

	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		// The write order here must match the read order in DeserializeProperties, since each read
		// sees only the text after the previous element found.
		xtw.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		xtw.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		xtw.WriteElementString("sessionState", m_sSessionState);
		xtw.WriteElementString("gsid",m_sGsid);
	}

	@Override
	public void DeserializeProperties(String sXml)
	{
		// After each element found, the text is cut past that element's last occurrence
		m_nLineAppearanceId = GetElementAsInt(sXml, "lineAppearanceId");
		// When lineAppearanceId is missing the text is not cut, and the next lookup searches the
		// whole input.
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "lineAppearanceId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_sLineAppearanceOwner = GetElement(sXml, "lineAppearanceOwner");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "lineAppearanceOwner");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_nConnectionId = GetElementAsInt(sXml, "connectionId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "connectionId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_sSessionState = GetElement(sXml, "sessionState");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "sessionState");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_sGsid = GetElement(sXml, "gsid");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "gsid");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}

	}

}
