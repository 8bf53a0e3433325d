/*
 * A media-category response that reports audio and video reason codes and playback ids, each
 * guarded by a specified flag. An element is written only when its flag is true. Reading sets
 * every flag from whether its element was found, in the order reasonAudio, reasonVideo,
 * audioPlaybackId, videoPlaybackId. Each found element cuts the string, so later lookups see only
 * the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PlayMediaResponse extends BaseResponse
{
	public PlayMediaResponse()
	{
		mCategory = MessageCategory.MEDIA;
	}
	
	/**
	 * -1 is the starting value; it is written only once m_bReasonAudioSpecified is set to true by
	 * a caller or by deserialization.
	 */
	public int m_nReasonAudio = -1;
	public boolean m_bReasonAudioSpecified = false;
	
	public int m_nReasonVideo = -1;
	public boolean m_bReasonVideoSpecified = false;
	
	public int m_nAudioPlaybackId = -1;
	public boolean m_bAudioPlaybackIdSpecified = false;
	
	public int m_nVideoPlaybackId = -1;
	public boolean m_bVideoPlaybackIdSpecified = false;
	
	public void SerializeProperties(XmlTextWriter xw)
	{
		if ( m_bReasonAudioSpecified )
		{
			xw.WriteElementString("reasonAudio", Integer.toString(m_nReasonAudio));
		}
		if ( m_bReasonVideoSpecified )
		{
			xw.WriteElementString("reasonVideo", Integer.toString(m_nReasonVideo));
		}
		if ( m_bAudioPlaybackIdSpecified )
		{
			xw.WriteElementString("audioPlaybackId", Integer.toString(m_nAudioPlaybackId));
		}
		if ( m_bVideoPlaybackIdSpecified )
		{
			xw.WriteElementString("videoPlaybackId", Integer.toString(m_nVideoPlaybackId));
		}
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		m_nReasonAudio = GetElementAsInt(xml, "reasonAudio");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "reasonAudio");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// Taken before the reasonVideo lookup runs, because mLastElementFound is checked again
		// after that call.
		m_bReasonAudioSpecified = mLastElementFound;
		m_nReasonVideo = GetElementAsInt(xml, "reasonVideo");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "reasonVideo");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bReasonVideoSpecified = mLastElementFound;
		m_nAudioPlaybackId = GetElementAsInt(xml, "audioPlaybackId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "audioPlaybackId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bAudioPlaybackIdSpecified = mLastElementFound;
		// Example: with reasonAudio and videoPlaybackId present, the string is cut past
		// reasonAudio, and the next two lookups fail and leave it unchanged. videoPlaybackId is
		// then found in the remainder, giving the flags true, false, false, true.
		m_nVideoPlaybackId = GetElementAsInt(xml, "videoPlaybackId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "videoPlaybackId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bVideoPlaybackIdSpecified = mLastElementFound;
	}
}
