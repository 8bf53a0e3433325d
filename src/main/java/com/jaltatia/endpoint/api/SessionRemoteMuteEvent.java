package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionRemoteMuteEvent extends BaseMessage{
/* Message: a connected remote party has muted the audio or video streams of this session.
 */
	public SessionRemoteMuteEvent()
	{
		super();
		// Set after super() so the MEDIA category replaces any value the base constructor assigns.
		super.mCategory = MessageCategory.MEDIA;
	}

	//int connectionId: Indicates the connection on which this session lives.
	public int m_nConnectionId = -1;
	//int sessionId: Indicates the session which has been muted.
	public int m_nSessionId = -1;
	//boolean audioMuted: Audio is muted if true.
	public boolean m_bAudioMuted = false;
	/**
	 * Keeps "not muted" (false and specified) apart from "not reported" (flag false), since both
	 * leave m_bAudioMuted false.
	 */
	public boolean m_bAudioMutedSpecified = false;
	//boolean videoMuted: Video is muted if true.
	public boolean m_bVideoMuted = false;
	public boolean m_bVideoMutedSpecified = false;

	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		xtw.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		if(m_bAudioMutedSpecified)
		{
			xtw.WriteElementString("audioMuted", Boolean.toString(m_bAudioMuted));
		}
		if(m_bVideoMutedSpecified)
		{
			xtw.WriteElementString("videoMuted", Boolean.toString(m_bVideoMuted));
		}
	}

	@Override
	public void DeserializeProperties(String sXml)
	{
		// After each element found, the text is cut past that element's last occurrence
		m_nConnectionId = GetElementAsInt(sXml, "connectionId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "connectionId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		// The cut after connectionId means sessionId must follow it in the message.
		m_nSessionId = GetElementAsInt(sXml, "sessionId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "sessionId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bAudioMuted = GetElementAsBool(sXml, "audioMuted");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "audioMuted");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		// Taken from the videoMuted lookup just made. A missing element leaves the flag false, so
		// the element is omitted when this event is serialized again.
		m_bAudioMutedSpecified = mLastElementFound;
		m_bVideoMuted = GetElementAsBool(sXml, "videoMuted");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "videoMuted");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bVideoMutedSpecified = mLastElementFound;
	}

}
