package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VideoActivityInformation message to configure or respond to a
 * request for video activity information. The video information includes
 * whether a session is active, whether the local client muted video, and
 * whether the remote site muted video.
 *
 */
public class VideoActivityInformation extends XMLObject {

	/**
	 * Whether the session was active.
	 */
	public boolean m_bVideoActive = false;

	/**
	 * Whether video was muted on the local client.
	 */
	public boolean m_bVideoLocalMuted = false;

	public boolean m_bVideoLocalMutedSpecified = false;
	/**
	 * Whether video was muted on the remote client.
	 */
	public boolean m_bVideoRemoteMuted = false;

	public boolean m_bVideoRemoteMutedSpecified = false;
	/**
	 * The video information.
	 */
	public VideoInformation m_VideoInformation;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// videoActive is always written. The two muted values are sent only when their Specified
		// flags are set, and videoInformation only when it is non-null.
		writer.WriteElementString("videoActive", Boolean.toString(m_bVideoActive));
		if (m_bVideoLocalMutedSpecified) {
			writer.WriteElementString("videoLocalMuted", Boolean.toString(m_bVideoLocalMuted));
		}
		if (m_bVideoRemoteMutedSpecified) {
			writer.WriteElementString("videoRemoteMuted", Boolean.toString(m_bVideoRemoteMuted));
		}
		if (m_VideoInformation != null) {
			writer.WriteStartElement("videoInformation");
			m_VideoInformation.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// Elements are read in write order. Each one found trims the text past it, so a later
		// lookup cannot see earlier content.
		m_bVideoActive = GetElementAsBool(xml, "videoActive");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "videoActive");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_bVideoLocalMuted = GetElementAsBool(xml, "videoLocalMuted");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "videoLocalMuted");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		// The Specified flag tracks presence, so an absent element is not sent again on
		// serialization.
		m_bVideoLocalMutedSpecified = mLastElementFound;

		m_bVideoRemoteMuted = GetElementAsBool(xml, "videoRemoteMuted");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "videoRemoteMuted");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bVideoRemoteMutedSpecified = mLastElementFound;

		String xmlObj = GetElement(xml, "videoInformation");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "videoInformation");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			// An empty videoInformation element leaves m_VideoInformation as it was, null or
			// previously set, instead of creating an empty object.
			if (!xmlObj.equals("")) {
				m_VideoInformation = new VideoInformation();
				m_VideoInformation.DeserializeProperties(xmlObj);
			}
		}
	}
}
