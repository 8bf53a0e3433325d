package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request allows a client to initiate a ping operation to a specified remote address
 */
@SuppressWarnings("all")
public class NetworkPingRequest extends BaseRequest {
	/**
	 * IP address of the remote address to ping
	 */
	public String m_sRemoteAddress;

	/**
	 * The number of ping attempts to make to the remote address
	 */
	public int m_nNumAttempts = -1;

	public NetworkPingRequest() {
		mCategory = MessageCategory.NETWORK;
	}

	/**
	 * Both elements are always written; an unset attempt count goes out as "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		writer.WriteElementString("numAttempts", Integer.toString(m_nNumAttempts));
	}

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
		// Searched only past remoteAddress, matching write order; swapping the two reads would
		// miss numAttempts.
		m_nNumAttempts = GetElementAsInt(xml, "numAttempts");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "numAttempts");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
