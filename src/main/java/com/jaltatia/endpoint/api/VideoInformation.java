package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VideoInformation message to configure or respond to a request for
 * video information. The video information includes information about the
 * video window, including the video window ID, the associated session ID,
 * the media direction, the coordinates and the size.
 *
 */
public class VideoInformation extends XMLObject {

	/**
	 * The ID of the video window associated with this item.
	 */
	public int m_nWindowId = -1;

	/**
	 * The ID of the session associated with this item.
	 */
	public int m_nSessionId = -1;

	/**
	 * Media direction.
	 */
	public MediaDirection m_eDirection;

	/**
	 * The coordinates for the video window.
	 */
	public VideoCoordinates m_Coordinates;

	/**
	 * The size of the video window.
	 */
	public VideoSize m_Size;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// windowId and sessionId are always written, even at their -1 defaults. direction,
		// coordinates and size are written only when non-null.
		writer.WriteElementString("windowId", Integer.toString(m_nWindowId));
		writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		if (m_eDirection != null) {
			writer.WriteElementString("direction", m_eDirection.toString());
		}
		if (m_Coordinates != null) {
			writer.WriteStartElement("coordinates");
			m_Coordinates.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_Size != null) {
			writer.WriteStartElement("size");
			m_Size.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// Elements are read in write order, and each one found trims the text past it, so later
		// lookups see only what follows. windowId and sessionId are overwritten even when missing.
		m_nWindowId = GetElementAsInt(xml, "windowId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "windowId");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_nSessionId = GetElementAsInt(xml, "sessionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "sessionId");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		String stringValue = GetElement(xml, "direction");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "direction");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}

			// direction is converted only when it was present. Otherwise m_eDirection is left
			// unchanged.
			m_eDirection = MediaDirection.fromString(stringValue);
		}

		String xmlObj = GetElement(xml, "coordinates");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "coordinates");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			// An empty coordinates or size element leaves the existing field untouched rather than
			// creating an empty object.
			if (!xmlObj.equals("")) {
				m_Coordinates = new VideoCoordinates();
				m_Coordinates.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "size");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "size");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_Size = new VideoSize();
				m_Size.DeserializeProperties(xmlObj);
			}
		}
	}
}
