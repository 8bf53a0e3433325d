package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The mute video at farend event requests that the far end pause (stop transmitting video) or resume sending video.
 */
@SuppressWarnings("all")
public class MuteVideoAtFarendEvent extends BaseMessage {
	/**
	 * Value indicates if local party wants the remote party to stop or resume sending video.
	 */
	public boolean m_bIsMuted = true;

	public MuteVideoAtFarendEvent() {
		mCategory = MessageCategory.MEDIA;
	}

	/**
	 * Always written; a default instance sends "true", asking the far end to stop sending video.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("isMuted", Boolean.toString(m_bIsMuted));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// Replaced by the reader's result even when isMuted is missing.
		m_bIsMuted = GetElementAsBool(xml, "isMuted");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "isMuted");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
