/*
 * Audio reply describing three device lists and six optional boolean settings. SerializeProperties
 * writes playbackList, ringerList and microphoneList, each wrapping one device element per
 * non-null DeviceStatus, then each boolean whose Specified flag is true. DeserializeProperties
 * reads them in the same order, cutting the text past each found element so later lookups search
 * only what follows; elements arriving in a different order can therefore be missed. The Specified
 * flags are set from whether each element was found, so a parse followed by a serialize writes
 * back exactly the booleans that arrived.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAudioDevicesResponse extends BaseResponse {

	/**
	 * Each list is null until set or parsed; null lists are omitted entirely, while an empty array
	 * still writes its wrapper element with no devices.
	 */
	public DeviceStatus m_MicrophoneList[];

	public DeviceStatus m_PlaybackList[];

	public DeviceStatus m_RingerList[];

	public boolean m_bEnableRingerDevice = false;
	/**
	 * Each Specified flag pairs with the boolean above it: serialization writes the value only
	 * when the flag is true, and deserialization sets the flag to whether the element was present.
	 */
	public boolean m_bEnableRingerDeviceSpecified = false;

	public boolean m_bPlaybackAudioMuted = false;
	public boolean m_bPlaybackAudioMutedSpecified = false;

	public boolean m_bRecordingAudioMuted = false;
	public boolean m_bRecordingAudioMutedSpecified = false;

	public boolean m_bRingerAudioMuted = false;
	public boolean m_bRingerAudioMutedSpecified = false;

	public boolean m_bSideToneAvailable = false;
	public boolean m_bSideToneAvailableSpecified = false;

	public boolean m_bSideToneEnabled = false;
	public boolean m_bSideToneEnabledSpecified = false;

	public GetAudioDevicesResponse() {
		mCategory = MessageCategory.AUDIO;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		DeviceStatus propertyObject = null;
		DeviceStatus objects[] = null;

		// Lists go out in the order playback, ringer, microphone, which DeserializeProperties
		// depends on when it narrows the text.
		objects = m_PlaybackList;
		if (objects != null) {
			xmlWriter.WriteStartElement("playbackList");
			for (int i = 0; i < objects.length; i++) {
				propertyObject = objects[i];
				// Null entries are skipped, so a three-slot array with one null yields two device
				// elements and parses back as an array of two.
				if (propertyObject != null) {
					xmlWriter.WriteStartElement("device");
					propertyObject.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
			xmlWriter.WriteEndElement();
		}

		objects = m_RingerList;
		if (objects != null) {
			xmlWriter.WriteStartElement("ringerList");
			for (int i = 0; i < objects.length; i++) {
				propertyObject = objects[i];
				if (propertyObject != null) {
					xmlWriter.WriteStartElement("device");
					propertyObject.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
			xmlWriter.WriteEndElement();
		}

		objects = m_MicrophoneList;
		if (objects != null) {
			xmlWriter.WriteStartElement("microphoneList");
			for (int i = 0; i < objects.length; i++) {
				propertyObject = objects[i];
				if (propertyObject != null) {
					xmlWriter.WriteStartElement("device");
					propertyObject.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
			xmlWriter.WriteEndElement();
		}

		// Each boolean appears only when its Specified flag is set; with all six false, only the
		// lists are written.
		if (m_bEnableRingerDeviceSpecified)
			xmlWriter.WriteElementString("enableRingerDevice", Boolean.toString(m_bEnableRingerDevice));
		if (m_bPlaybackAudioMutedSpecified)
			xmlWriter.WriteElementString("playbackAudioMuted", Boolean.toString(m_bPlaybackAudioMuted));
		if (m_bRecordingAudioMutedSpecified)
			xmlWriter.WriteElementString("recordingAudioMuted", Boolean.toString(m_bRecordingAudioMuted));
		if (m_bRingerAudioMutedSpecified)
			xmlWriter.WriteElementString("ringerAudioMuted", Boolean.toString(m_bRingerAudioMuted));
		if (m_bSideToneAvailableSpecified)
			xmlWriter.WriteElementString("sideToneAvailable", Boolean.toString(m_bSideToneAvailable));
		if (m_bSideToneEnabledSpecified)
			xmlWriter.WriteElementString("sideToneEnabled", Boolean.toString(m_bSideToneEnabled));
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		int currIndx;
		String elements[] = null;
		String element = null;

		// The whole playbackList body is kept in element, and device entries are then pulled from
		// that body rather than from the full text, so devices of different lists are not mixed.
		element = this.GetElement(xml, "playbackList");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "playbackList");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		// mLastElementFound here reflects the device lookup, not the list lookup; a new array
		// sized to the device count replaces the old one only when devices were found.
		elements = this.GetElements(element, "device");
		if (mLastElementFound) {
			if (elements != null) {
				m_PlaybackList = new DeviceStatus[elements.length];
				for (int i = 0; i < elements.length; i++) {
					m_PlaybackList[i] = new DeviceStatus();
					m_PlaybackList[i].DeserializeProperties(elements[i]);
				}
			}
		}

		element = this.GetElement(xml, "ringerList");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "ringerList");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		elements = this.GetElements(element, "device");
		if (mLastElementFound) {
			if (elements != null) {
				m_RingerList = new DeviceStatus[elements.length];
				for (int i = 0; i < elements.length; i++) {
					m_RingerList[i] = new DeviceStatus();
					m_RingerList[i].DeserializeProperties(elements[i]);
				}
			}
		}

		element = this.GetElement(xml, "microphoneList");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "microphoneList");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		elements = this.GetElements(element, "device");
		if (mLastElementFound) {
			if (elements != null) {
				m_MicrophoneList = new DeviceStatus[elements.length];
				for (int i = 0; i < elements.length; i++) {
					m_MicrophoneList[i] = new DeviceStatus();
					m_MicrophoneList[i].DeserializeProperties(elements[i]);
				}
			}
		}

		// The boolean is assigned even when absent; the Specified flag set below records whether
		// the value was real.
		m_bEnableRingerDevice = this.GetElementAsBool(xml, "enableRingerDevice");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "enableRingerDevice");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		// Copied right after the lookup and text narrowing, before the next GetElementAsBool call
		// can change mLastElementFound.
		m_bEnableRingerDeviceSpecified = mLastElementFound;
		m_bPlaybackAudioMuted = this.GetElementAsBool(xml, "playbackAudioMuted");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "playbackAudioMuted");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_bPlaybackAudioMutedSpecified = mLastElementFound;
		m_bRecordingAudioMuted = this.GetElementAsBool(xml, "recordingAudioMuted");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "recordingAudioMuted");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_bRecordingAudioMutedSpecified = mLastElementFound;
		m_bRingerAudioMuted = this.GetElementAsBool(xml, "ringerAudioMuted");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "ringerAudioMuted");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_bRingerAudioMutedSpecified = mLastElementFound;
		m_bSideToneAvailable = this.GetElementAsBool(xml, "sideToneAvailable");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "sideToneAvailable");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_bSideToneAvailableSpecified = mLastElementFound;
		m_bSideToneEnabled = this.GetElementAsBool(xml, "sideToneEnabled");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "sideToneEnabled");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		m_bSideToneEnabledSpecified = mLastElementFound;

	}

}
