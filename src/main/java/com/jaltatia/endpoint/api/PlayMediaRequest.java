/*
 * A media-category request to play a file path or a tone, with continuous, duration, audio and
 * video settings. The file path and duration are written only when their flags are set, and the
 * tone only when it is non-null, while the three booleans are always written.
 * DeserializeProperties reads the elements in the order they are serialized, cuts the string past
 * each found one, and sets the two flags from whether their elements were found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PlayMediaRequest extends BaseRequest
{
	public PlayMediaRequest()
	{
		mCategory = MessageCategory.MEDIA;
	}
	public String m_sFilePath;
	/**
	 * Set from whether filePath was found, while m_sFilePath itself always takes GetElement's
	 * result.
	 */
	public boolean m_bFilePathSpecified = false;
	
	/**
	 * A null value means no toneType element is written. When reading, an absent toneType leaves
	 * this field unchanged; otherwise it is set through ToneType.fromString.
	 */
	public ToneType m_eToneType;
	
	public boolean m_bContinuous = false;
	
	public int m_nDuration = -1;
	public boolean m_bDurationSpecified = false;
	
	/**
	 * Audio defaults to true and video to false, so a fresh request serializes as audio only.
	 */
	public boolean m_bAudio = true;
	public boolean m_bVideo = false;
	
	public void SerializeProperties(XmlTextWriter xw)
	{		
		if ( m_bFilePathSpecified )
		{
			xw.WriteElementString("filePath", m_sFilePath);
		}
		
		if ( m_eToneType != null )
		{
			xw.WriteElementString("toneType", m_eToneType.toString());
		}
	
		xw.WriteElementString("continuous", Boolean.toString(m_bContinuous));
		
		if ( m_bDurationSpecified )
		{
			xw.WriteElementString("duration", Integer.toString(m_nDuration));
		}
		
		xw.WriteElementString("audio", Boolean.toString(m_bAudio));
		xw.WriteElementString("video", Boolean.toString(m_bVideo));
	}
	
	public void DeserializeProperties(String xml)
	{
		String strToneType;
		int lastIndexOfElement = -1;
		m_sFilePath = GetElement(xml, "filePath");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "filePath");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bFilePathSpecified = mLastElementFound;
		strToneType = GetElement(xml, "toneType");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "toneType");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
			m_eToneType = ToneType.fromString(strToneType);
		}
		m_bContinuous = GetElementAsBool(xml, "continuous");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "continuous");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// m_nDuration is overwritten by GetElementAsInt either way, and m_bDurationSpecified
		// records whether the element was there.
		m_nDuration = GetElementAsInt(xml, "duration");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "duration");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bDurationSpecified = mLastElementFound;
		// audio is searched only after the last found earlier element, so an audio element placed
		// before duration in incoming XML is cut away.
		m_bAudio = GetElementAsBool(xml, "audio");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "audio");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bVideo = GetElementAsBool(xml, "video");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "video");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
