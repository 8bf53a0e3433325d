package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VideoCoordinates message to configure or respond to a request for
 * video coordinates information.
 *
 */
public class VideoCoordinates extends XMLObject {

	/**
	 * The x-coordinate of the video window.
	 */
	public int m_nX = -1;

	/**
	 * The y-coordinate of the video window.
	 */
	public int m_nY = -1;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// Both coordinates are always written, including the -1 defaults.
		writer.WriteElementString("x", Integer.toString(m_nX));
		writer.WriteElementString("y", Integer.toString(m_nY));
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// Both coordinates are overwritten from the text even when the element is absent, so the
		// -1 defaults hold only before deserialization.
		m_nX = GetElementAsInt(xml, "x");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "x");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_nY = GetElementAsInt(xml, "y");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "y");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

	}
}
