package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The mute session request issues a command to the client to mute a media session, generating a
 * muteSessionResponse. 
 */
@SuppressWarnings("all")
public class MuteSessionRequest extends BaseRequest {
	/**
	 * The connection being muted.
	 */
	public int m_nTargetId = -1;

	/**
	 * The ID of the desktop or conference session.
	 */
	public int m_nConnectionId = -1;

	/**
	 * The type of session to mute.
	 */
	public String m_sType;

	public MuteSessionRequest() {
		mCategory = MessageCategory.MEDIA_UI;
	}

	/**
	 * All three elements are always written, so unset IDs go out as "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("type", m_sType);
	}

	/**
	 * Read in write order: targetId, connectionId, type. Each found element cuts the text past it,
	 * so swapping the reads would miss elements.
	 */
	@Override
	public void DeserializeProperties(String xml) {
		m_nTargetId = GetElementAsInt(xml, "targetId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "targetId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
				m_nTargetId = GetElementAsInt(xml, "targetId");
			}
		}
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "connectionId");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		// Assigned even when missing, like the ID fields.
		m_sType = GetElement(xml, "type");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "type");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
