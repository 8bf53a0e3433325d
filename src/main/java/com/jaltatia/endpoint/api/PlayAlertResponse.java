/*
 * A media-category response that holds two reason codes and two alert ids, each paired with a
 * specified flag. SerializeProperties writes an element only when its flag is set.
 * DeserializeProperties sets each flag from whether its element was found, so a round trip keeps
 * absent values absent. The elements are read in a fixed order, and the string is cut past each
 * one that is found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PlayAlertResponse extends BaseResponse
{
	public PlayAlertResponse()
	{
		mCategory = MessageCategory.MEDIA;
	}

	/**
	 * -1 is only the starting value; it is not written while m_bReasonAudioSpecified is false.
	 */
	public int m_nReasonAudio = -1;
	public boolean m_bReasonAudioSpecified = false;
	
	public int m_nReasonVideo = -1;
	public boolean m_bReasonVideoSpecified = false;
	
	public int m_nAudioAlertId = -1;
	public boolean m_bAudioAlertIdSpecified = false;
	
	public int m_nVideoAlertId = -1;
	public boolean m_bVideoAlertIdSpecified = false;
	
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
		if ( m_bAudioAlertIdSpecified )
		{
			xw.WriteElementString("audioAlertId", Integer.toString(m_nAudioAlertId));
		}
		if ( m_bVideoAlertIdSpecified )
		{
			xw.WriteElementString("videoAlertId", Integer.toString(m_nVideoAlertId));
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
		// Copied here, before the reasonVideo lookup, because mLastElementFound is read again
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
		// If reasonVideo is absent, xml is unchanged from after reasonAudio and audioAlertId is
		// searched there. For example, XML with only audioAlertId gives the flags false, false,
		// true, false.
		m_nAudioAlertId = GetElementAsInt(xml, "audioAlertId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "audioAlertId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bAudioAlertIdSpecified = mLastElementFound;
		m_nVideoAlertId = GetElementAsInt(xml, "videoAlertId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "videoAlertId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// Each flag comes only from its own lookup, so any mix of the four elements maps to the
		// matching mix of true flags.
		m_bVideoAlertIdSpecified = mLastElementFound;
	}
}
