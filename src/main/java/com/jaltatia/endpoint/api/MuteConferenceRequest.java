package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute conference request allows a client application to mute a conference, generating a
 * muteConferenceResponse. 
 */
@SuppressWarnings("all")
public class MuteConferenceRequest extends BaseRequest {
	/**
	 * The conference to be muted.
	 */
	public int m_nConferenceId = -1;

	/**
	 * The mute state to be applied, true if muted, false otherwise.
	 */
	public boolean m_bMuteState = false;

	public MuteConferenceRequest() {
		mCategory = MessageCategory.SESSION;
	}

	/**
	 * Both elements are always written; an unset conference ID goes out as "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		writer.WriteElementString("muteState", Boolean.toString(m_bMuteState));
	}

	/**
	 * Fields must be read in write order: each found element cuts the text past it, so muteState
	 * is searched only after conferenceId.
	 */
	@Override
	public void DeserializeProperties(String xml) {
		m_nConferenceId = GetElementAsInt(xml, "conferenceId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "conferenceId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bMuteState = GetElementAsBool(xml, "muteState");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "muteState");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
