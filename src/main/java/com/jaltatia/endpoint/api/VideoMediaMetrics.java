/*
 * Groups the session, receive and transmit metrics of a video stream, each as an optional nested
 * object. SerializeProperties wraps each non-null part in sessionMetrics, rxMetrics or txMetrics,
 * and DeserializeProperties reads those elements in the same order, handing each non-empty body to
 * a new object of the matching type.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VideoMediaMetrics message to get the statistics of video media
 * transmission/receiving. The statistical information includes RX metrics,
 * TX metrics and additional session information.
 *
 */
public class VideoMediaMetrics extends XMLObject {

	/**
	 * Session media metrics.
	 */
	public SessionMediaMetrics m_SessionMetrics;

	/**
	 * The video RX media metrics.
	 */
	public VideoRxMediaMetrics m_RxMetrics;

	/**
	 * The video TX media metrics.
	 */
	public VideoTxMediaMetrics m_TxMetrics;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_SessionMetrics != null) {
			writer.WriteStartElement("sessionMetrics");
			m_SessionMetrics.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_RxMetrics != null) {
			writer.WriteStartElement("rxMetrics");
			m_RxMetrics.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_TxMetrics != null) {
			writer.WriteStartElement("txMetrics");
			m_TxMetrics.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// Once sessionMetrics is found the input is trimmed past it, so rxMetrics and txMetrics
		// are searched only in the text that follows.
		String xmlObj = GetElement(xml, "sessionMetrics");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "sessionMetrics");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			// A missing or empty element leaves the field unchanged, so a part that was null stays
			// null and is skipped on the next serialize.
			if (!xmlObj.equals("")) {
				m_SessionMetrics = new SessionMediaMetrics();
				m_SessionMetrics.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "rxMetrics");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "rxMetrics");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_RxMetrics = new VideoRxMediaMetrics();
				m_RxMetrics.DeserializeProperties(xmlObj);
			}
		}

		xmlObj = GetElement(xml, "txMetrics");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "txMetrics");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
			if (!xmlObj.equals("")) {
				m_TxMetrics = new VideoTxMediaMetrics();
				m_TxMetrics.DeserializeProperties(xmlObj);
			}
		}
	}
}
