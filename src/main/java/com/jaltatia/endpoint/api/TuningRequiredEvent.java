/*
 * An event in the CONFIGURATION category carrying three booleans, configuration, audio and video,
 * each with a Specified twin. Only values whose twin is set are written. Reading sets each twin
 * from whether its element was found, so an event with nothing specified serializes to no elements
 * and reads back the same way.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TuningRequiredEvent extends BaseMessage{

	public TuningRequiredEvent(){		
		super();
		//{{AFX_DATA_INIT(TuningRequiredEvent)
		m_bConfiguration = false;
        // All six start false, so a new event writes nothing until a Specified flag is set.
        m_bConfigurationSpecified = false;
        m_bAudio = false;
        m_bAudioSpecified = false;
        m_bVideo = false;
        m_bVideoSpecified = false;
		//}}AFX_DATA_INIT
		mCategory = MessageCategory.CONFIGURATION;		
	}

	public boolean m_bConfiguration;
	public boolean m_bConfigurationSpecified;
	public boolean m_bAudio;
	public boolean m_bAudioSpecified;
	public boolean m_bVideo;
	public boolean m_bVideoSpecified;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		
		// For example, m_bAudio true with m_bAudioSpecified false writes no audio element, and
		// reading that XML back gives m_bAudioSpecified false.
		if(m_bConfigurationSpecified)
			writer.WriteElementString("configuration", Boolean.toString(m_bConfiguration));
		if(m_bAudioSpecified)
			writer.WriteElementString("audio", Boolean.toString(m_bAudio));
		if(m_bVideoSpecified)
			writer.WriteElementString("video", Boolean.toString(m_bVideo));
	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		m_bConfiguration = GetElementAsBool(xml, "configuration");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "configuration");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bConfigurationSpecified = mLastElementFound;
		m_bAudio = GetElementAsBool(xml, "audio");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "audio");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bAudioSpecified = mLastElementFound;
		// video is searched only in what remains after configuration and audio were cut away, so
		// the elements must appear in the written order: configuration, audio, video.
		m_bVideo = GetElementAsBool(xml, "video");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "video");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bVideoSpecified = mLastElementFound;
		
	}

}
