package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute media response allows an endpoint to notify a peer endpoint of the result of attempting to mute or
 * unmute audio/video. 
 */
@SuppressWarnings("all")
public class MuteMediaResponse extends BaseResponse {
	/**
	 * If present, the reason for failure of attempting to mute/unmute audio.
	 */
	public int m_nReasonAudio = -1;
	/**
	 * reasonAudio is written only when this is true, so the -1 default never goes out unless
	 * flagged.
	 */
	public boolean m_bReasonAudioSpecified = false;

	/**
	 * If present, the reason for failure of attempting to mute/unmute video.
	 */
	public int m_nReasonVideo = -1;
	/**
	 * Same rule, for reasonVideo.
	 */
	public boolean m_bReasonVideoSpecified = false;

	public MuteMediaResponse() {
		mCategory = MessageCategory.MEDIA;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bReasonAudioSpecified) {
			writer.WriteElementString("reasonAudio", Integer.toString(m_nReasonAudio));
		}
		if (m_bReasonVideoSpecified) {
			writer.WriteElementString("reasonVideo", Integer.toString(m_nReasonVideo));
		}
	}

	/**
	 * Video is searched only past the audio element, matching write order; each Specified flag is
	 * copied before the next lookup updates mLastElementFound.
	 */
	@Override
	public void DeserializeProperties(String xml) {
		m_nReasonAudio = GetElementAsInt(xml, "reasonAudio");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "reasonAudio");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bReasonAudioSpecified = mLastElementFound;
		m_nReasonVideo = GetElementAsInt(xml, "reasonVideo");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "reasonVideo");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bReasonVideoSpecified = mLastElementFound;
	}
}
