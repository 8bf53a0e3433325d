/*
 * A media-category request that names an alert by id, numeric value and name, with flags for
 * audio, video and continuous play. All six elements are always written. DeserializeProperties
 * reads them in the same order and cuts the consumed prefix after each found element, so every
 * lookup searches only the remaining text. Because of that cut, XML that lists these elements in a
 * different order can lose values.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PlayAlertRequest extends BaseRequest
{
	public PlayAlertRequest()
	{
		mCategory = MessageCategory.MEDIA;
	}

	public String m_sAlertId;
	/**
	 * With no specified flag, the -1 default is sent as "-1" whenever the caller leaves it unset.
	 */
	public int m_nAlertValue = -1;
	public String m_sAlertName;
	/**
	 * All three flags default to false and are written as "true" or "false".
	 */
	public boolean m_bAudio = false;
	public boolean m_bVideo = false;
	public boolean m_bContinuous = false;
	
	public void SerializeProperties(XmlTextWriter xw)
	{		
		xw.WriteElementString("alertId", m_sAlertId);
		xw.WriteElementString("alertValue", Integer.toString(m_nAlertValue));
		xw.WriteElementString("alertName", m_sAlertName);
		xw.WriteElementString("audio", Boolean.toString(m_bAudio));
		xw.WriteElementString("video", Boolean.toString(m_bVideo));
		xw.WriteElementString("continuous", Boolean.toString(m_bContinuous));
	}
	
	public void DeserializeProperties(String xml)
	{		
		int lastIndexOfElement = -1;
		m_sAlertId = GetElement(xml, "alertId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "alertId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// alertValue is searched after alertId when alertId was found, and in the full string
		// otherwise.
		m_nAlertValue = GetElementAsInt(xml, "alertValue");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "alertValue");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sAlertName = GetElement(xml, "alertName");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "alertName");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// audio is searched after alertName, or after whichever earlier element was last found; a
		// missing alertName leaves the string as the alertValue step left it.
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
		// continuous is the last element read, so it must come after video in the incoming XML to
		// survive the earlier cuts.
		m_bContinuous = GetElementAsBool(xml, "continuous");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "continuous");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
