/*
 * Carries the audio and video mute states from the Client Controller, each paired with a Specified
 * flag that controls whether its element is written and records whether it was present when
 * parsed. Audio is handled before video in both directions, and parsing trims the text past the
 * audio tag before looking up the video tag.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is the response from the Client Controller to the Jaltatia Endpoint application providing the mute state of audio/video.
 */
public class GetMuteStateResponse extends BaseResponse 
{

	private static final String AUDIOMUTED =	"audioMuted";
	private static final String VIDEOMUTED =	"videoMuted";
	
	/**
	 * audio mute state
	 */
	public boolean m_bAudioMuted;
	/**
	 * Set to true to send audioMuted; parsing sets it only when the element was found.
	 */
	public boolean m_bAudioMutedSpecified;
	/**
	 * video mute state
	 */
	public boolean m_bVideoMuted;
	public boolean m_bVideoMutedSpecified;
	
	public GetMuteStateResponse()
	{
		m_bAudioMuted = false;
		m_bAudioMutedSpecified = false;
		m_bVideoMuted = false;
		m_bVideoMutedSpecified = false;
		mCategory = MessageCategory.MEDIA;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{

        // An unspecified state is left out entirely rather than written as false.
        if (m_bAudioMutedSpecified)
        {
            xmlOut.WriteElementString(AUDIOMUTED, Boolean.toString(m_bAudioMuted));
        }

        if (m_bVideoMutedSpecified)
        {
            xmlOut.WriteElementString(VIDEOMUTED, Boolean.toString(m_bVideoMuted));
        }
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		boolean bNodeData;

		bNodeData = GetElementAsBool(elementData, AUDIOMUTED);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, AUDIOMUTED);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_bAudioMuted = bNodeData;
		// Read mLastElementFound here, before the video lookup overwrites it.
		m_bAudioMutedSpecified = mLastElementFound;

		bNodeData = GetElementAsBool(elementData, VIDEOMUTED);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, VIDEOMUTED);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_bVideoMuted = bNodeData;
		m_bVideoMutedSpecified = mLastElementFound;
		
	}
	
}
