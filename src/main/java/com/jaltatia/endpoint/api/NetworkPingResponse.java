package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is sent to the client to indicate the result of the requested ping operation
 */
@SuppressWarnings("all")
public class NetworkPingResponse extends BaseResponse {
	/**
	 * IP address of the remote address that was pinged
	 */
	public String m_sRemoteAddress;

	/**
	 * The number of attempts actually sent
	 */
	public int m_nNumSent = -1;

	/**
	 * The number of successful responses from the destination address
	 */
	public int m_nNumReceived = -1;

	public NetworkPingResponse() {
		mCategory = MessageCategory.NETWORK;
	}

	/**
	 * All three elements are always written; counts left unset go out as "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		writer.WriteElementString("numSent", Integer.toString(m_nNumSent));
		writer.WriteElementString("numReceived", Integer.toString(m_nNumReceived));
	}

	/**
	 * Read in write order: remoteAddress, numSent, numReceived. Each found element cuts the text
	 * past it, so later fields are searched only after earlier ones.
	 */
	@Override
	public void DeserializeProperties(String xml) {
		m_sRemoteAddress = GetElement(xml, "remoteAddress");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "remoteAddress");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_nNumSent = GetElementAsInt(xml, "numSent");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "numSent");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_nNumReceived = GetElementAsInt(xml, "numReceived");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "numReceived");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
