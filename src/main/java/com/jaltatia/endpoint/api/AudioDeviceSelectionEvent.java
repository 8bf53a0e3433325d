/*
 * Audio-category message reporting the selected playback, ringer and microphone devices, each as a
 * device string followed by a preferred flag. SerializeProperties writes the six elements in
 * pairs, and DeserializeProperties reads them in that same sequence, trimming the input past each
 * element it finds so the next search starts after it. Changing the write order without the read
 * order, or the reverse, can make a lookup miss an element that was already cut away.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AudioDeviceSelectionEvent extends BaseMessage
{

	public AudioDeviceSelectionEvent()
	{
		super();
		mCategory = MessageCategory.AUDIO;
	}

	/**
	 * Device strings have no presence flag; each is written every time and overwritten on every
	 * read with the GetElement result.
	 */
	public String m_sSelectedPlaybackDevice;
	
	/**
	 * Starts false and is written as "true" or "false" by Boolean.toString.
	 */
	public boolean m_bPreferredPlaybackDevice = false;

	public String m_sSelectedRingerDevice;
	
	public boolean m_bPreferredRingerDevice = false;

	public String m_sSelectedMicrophoneDevice;
	
	public boolean m_bPreferredMicrophoneDevice = false;


        /// <summary>
        /// <para>The Writer object</para>
		/// <para>writer.WriteElementString.</para>
        /// </summary>
    @Override
	public void SerializeProperties(XmlTextWriter writer)
	{
	
		writer.WriteElementString("selectedPlaybackDevice", m_sSelectedPlaybackDevice);
		
		writer.WriteElementString("preferredPlaybackDevice", Boolean.toString(m_bPreferredPlaybackDevice));

		writer.WriteElementString("selectedRingerDevice", m_sSelectedRingerDevice);
		
		writer.WriteElementString("preferredRingerDevice", Boolean.toString(m_bPreferredRingerDevice));

		writer.WriteElementString("selectedMicrophoneDevice", m_sSelectedMicrophoneDevice);
		
		writer.WriteElementString("preferredMicrophoneDevice", Boolean.toString(m_bPreferredMicrophoneDevice));
		
	
	}

        
        /// <summary>
        /// <para>The XML string </para>
        /// </summary>
    @Override
	public void DeserializeProperties(String xmlProperties)
	{

		m_sSelectedPlaybackDevice = GetElement(xmlProperties, "selectedPlaybackDevice");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "selectedPlaybackDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

		// Searched only past selectedPlaybackDevice when that element was found. A flag missing
		// from the input still overwrites the field with whatever GetElementAsBool returns.
		m_bPreferredPlaybackDevice = this.GetElementAsBool(xmlProperties, "preferredPlaybackDevice");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "preferredPlaybackDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

		// The ringer pair is read only after both playback elements, matching where
		// SerializeProperties puts it.
		m_sSelectedRingerDevice = GetElement(xmlProperties, "selectedRingerDevice");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "selectedRingerDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

		m_bPreferredRingerDevice = this.GetElementAsBool(xmlProperties, "preferredRingerDevice");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "preferredRingerDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

		m_sSelectedMicrophoneDevice = GetElement(xmlProperties, "selectedMicrophoneDevice");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "selectedMicrophoneDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

		m_bPreferredMicrophoneDevice = this.GetElementAsBool(xmlProperties, "preferredMicrophoneDevice");	
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "preferredMicrophoneDevice");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

	}
}
