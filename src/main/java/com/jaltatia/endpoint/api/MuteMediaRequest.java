package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The mute media request allows a client to request that the audio and/or video streams be muted or unmuted (the
 * client receives a muteMediaResponse regarding its request once action is taken.).
 */
@SuppressWarnings("all")
public class MuteMediaRequest extends BaseRequest {
	/**
	 * If present, the mute state (true or false) to be applied to the audio stream.
	 */
	public boolean m_bAudio = false;
	/**
	 * Audio is written only when this is true; deserialization sets it from whether audio was
	 * present.
	 */
	public boolean m_bAudioSpecified = false;

	/**
	 * If present, the mute state (true or false) to be applied to the video stream.
	 */
	public boolean m_bVideo = false;
	/**
	 * Same rule as m_bAudioSpecified, for the video element.
	 */
	public boolean m_bVideoSpecified = false;

	public MuteMediaRequest() {
		mCategory = MessageCategory.MEDIA;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bAudioSpecified) {
			writer.WriteElementString("audio", Boolean.toString(m_bAudio));
		}
		if (m_bVideoSpecified) {
			writer.WriteElementString("video", Boolean.toString(m_bVideo));
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		m_bAudio = GetElementAsBool(xml, "audio");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "audio");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		// Must be copied here, before the video lookup updates mLastElementFound; m_bAudio itself
		// is overwritten even when audio is absent.
		m_bAudioSpecified = mLastElementFound;
		m_bVideo = GetElementAsBool(xml, "video");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "video");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bVideoSpecified = mLastElementFound;
	}
}
