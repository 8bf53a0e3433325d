package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute ringer request allows the client to request that the audio in all ringer interfaces pertinent to an
 * endpoint be muted. The client receives a muteRingerResponse once action is taken. 
 */
@SuppressWarnings("all")
public class MuteRingerRequest extends BaseRequest {
	/**
	 * Set to true to mute all ringers, and to false to unmute them.
	 */
	public boolean m_bMute = false;

	public MuteRingerRequest() {
		mCategory = MessageCategory.AUDIO;
	}

	/**
	 * Always written; a default instance sends "false", which unmutes the ringers.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("mute", Boolean.toString(m_bMute));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// Overwritten unconditionally, so a missing mute element replaces any earlier value with
		// the reader's result.
		m_bMute = GetElementAsBool(xml, "mute");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "mute");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
