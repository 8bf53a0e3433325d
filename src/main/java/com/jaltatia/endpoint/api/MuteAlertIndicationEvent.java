package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * An endpoint may be directed to mute, or unmute, the audible alerts which are indicated when a voicemail has
 * arrived.
 */
@SuppressWarnings("all")
public class MuteAlertIndicationEvent extends BaseMessage {
	/**
	 * The flag controlling the mute state. True if the alert tone is to be silenced; false otherwise.
	 */
	public boolean m_bMutealert = false;

	public MuteAlertIndicationEvent() {
		mCategory = MessageCategory.VOICEMAIL;
	}

	/**
	 * Always written, as "true" or "false" from Boolean.toString.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("mute-alert", Boolean.toString(m_bMutealert));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// Assigned unconditionally, so when mute-alert is missing the reader's result replaces any
		// earlier value.
		m_bMutealert = GetElementAsBool(xml, "mute-alert");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "mute-alert");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
