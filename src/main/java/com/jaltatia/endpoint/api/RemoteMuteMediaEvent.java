/*
 * Reports the remote side's audio and video mute states as a media-category message. Each state
 * has a paired Specified flag. Serialization writes the element only when that flag is set, and
 * deserialization sets the flag from whether the element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteMuteMediaEvent extends BaseMessage
{
	public	boolean	m_bAudioMuted = false;
	public	boolean	m_bAudioMutedSpecified = false;
	public	boolean	m_bVideoMuted = false;
	public	boolean	m_bVideoMutedSpecified = false;

	public RemoteMuteMediaEvent()
	{
		mCategory = MessageCategory.MEDIA;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		if (m_bAudioMutedSpecified)
			objWriter.WriteElementString("audioMuted", Boolean.toString(m_bAudioMuted));

		if (m_bVideoMutedSpecified)
			objWriter.WriteElementString("videoMuted", Boolean.toString(m_bVideoMuted));
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		// audioMuted is read before videoMuted, and the input is cut past audioMuted when it is
		// found, so videoMuted is searched only in the text after it.
		m_bAudioMuted = GetElementAsBool(strXml, "audioMuted");
		if (mLastElementFound)
		{
			nLength= FindLastIndexOfElement(strXml, "audioMuted");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bAudioMutedSpecified = mLastElementFound;

		m_bVideoMuted = GetElementAsBool(strXml, "videoMuted");
		if (mLastElementFound)
		{
			nLength= FindLastIndexOfElement(strXml, "videoMuted");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bVideoMutedSpecified = mLastElementFound;
	}
}
