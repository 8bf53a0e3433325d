/*
 * Describes one video codec entry: its direction, whether it is the transmit codec, an integer
 * subtype and optional nested H.261, H.263, H.264 and FEC formats. SerializeProperties writes
 * direction only when set, always writes isTxCodec and subType, and wraps each non-null nested
 * format in its own element. DeserializeProperties reads the same elements in the same order,
 * trimming the input after each one found, and lets each nested format parse its own element body.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VideoFormat message to configure or respond to a request for video
 * format information.
 *
 */
public class VideoFormat extends XMLObject {

	/**
	 * Whether this video format is the transmit codec.
	 */
	public boolean m_bIsTxCodec = false;

	/**
	 * The integer subtype.
	 */
	public int m_nSubType = -1;

	/**
	 * Media direction.
	 */
	public MediaDirection m_eDirection;

	/**
	 * The H.261 video format.
	 */
	public H261Format m_H261;

	/**
	 * The H.263 video format.
	 */
	public H263Format m_H263;

	/**
	 * The H.264 video format.
	 */
	public H264Format m_H264;

	/**
	 * The Forward Error Correction (FEC) format.
	 */
	public FECFormat m_Fec;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eDirection != null) {
			writer.WriteElementString("direction", m_eDirection.toString());
		}
		writer.WriteElementString("isTxCodec", Boolean.toString(m_bIsTxCodec));
		// An unset subtype still goes out as "-1", the field's default.
		writer.WriteElementString("subType", Integer.toString(m_nSubType));
		if (m_H261 != null) {
			writer.WriteStartElement("h261");
			m_H261.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_H263 != null) {
			writer.WriteStartElement("h263");
			m_H263.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_H264 != null) {
			writer.WriteStartElement("h264");
			m_H264.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_Fec != null) {
			writer.WriteStartElement("fec");
			m_Fec.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// m_eDirection changes only when a direction element is found, and
		// MediaDirection.fromString then converts its text.
		String stringValue = GetElement(xml, "direction");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "direction");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}

			m_eDirection = MediaDirection.fromString(stringValue);
		}

		// The input was trimmed after direction, so isTxCodec is searched only in the text that
		// follows the direction element.
		m_bIsTxCodec = GetElementAsBool(xml, "isTxCodec");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "isTxCodec");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		m_nSubType = GetElementAsInt(xml, "subType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "subType");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}

		// The nested formats are searched only in the text left after subType, so their elements
		// must follow it.
		String xmlObj = GetElement(xml, "h261");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "h261");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			// A found but empty h261 element creates no H261Format and leaves m_H261 as it was, so
			// a null m_H261 stays absent on the next serialize.
			if (!xmlObj.equals("")) {
				m_H261 = new H261Format();
				m_H261.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "h263");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "h263");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_H263 = new H263Format();
				m_H263.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "h264");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "h264");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_H264 = new H264Format();
				m_H264.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "fec");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "fec");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_Fec = new FECFormat();
				m_Fec.DeserializeProperties(xmlObj);
			}
		}
	}
}
