package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute state event notifies the local user interface of the mute state associated with its outgoing audio and
 * video channels. 
 */
@SuppressWarnings("all")
public class MuteStateEvent extends BaseMessage {
	/**
	 * The connection being muted.
	 */
	public int m_nConnectionId = -1;

	/**
	 * The ID of the desktop or conference session.
	 */
	public int m_nSessionId = -1;

	/**
	 * If present, indicates whether the audio stream is muted (true) or unmuted (false).
	 */
	public boolean m_bAudioMuted = false;
	/**
	 * Controls whether audioMuted is serialized; set from its presence when deserializing.
	 */
	public boolean m_bAudioMutedSpecified = false;

	/**
	 * If present, indicates whether the video stream is muted (true) or unmuted (false).
	 */
	public boolean m_bVideoMuted = false;
	public boolean m_bVideoMutedSpecified = false;

	public MuteStateEvent() {
		mCategory = MessageCategory.MEDIA;
	}

	/**
	 * IDs are always written; audioMuted and videoMuted only when their Specified flags are true,
	 * so an unflagged false is absent rather than "false".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		if (m_bAudioMutedSpecified) {
			writer.WriteElementString("audioMuted", Boolean.toString(m_bAudioMuted));
		}
		if (m_bVideoMutedSpecified) {
			writer.WriteElementString("videoMuted", Boolean.toString(m_bVideoMuted));
		}
	}

	/**
	 * Reads follow write order; each found element cuts the text past it.
	 */
	@Override
	public void DeserializeProperties(String xml) {
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "connectionId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_nSessionId = GetElementAsInt(xml, "sessionId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "sessionId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bAudioMuted = GetElementAsBool(xml, "audioMuted");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "audioMuted");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		// Copied before the videoMuted lookup updates mLastElementFound; a later read would give
		// the video result.
		m_bAudioMutedSpecified = mLastElementFound;
		m_bVideoMuted = GetElementAsBool(xml, "videoMuted");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "videoMuted");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bVideoMutedSpecified = mLastElementFound;
	}
}
