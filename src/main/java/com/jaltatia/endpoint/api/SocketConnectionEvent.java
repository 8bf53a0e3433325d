/*
 * NETWORK-category message, derived from BaseMessage rather than a request or response class, that
 * reports a socket handle and an integer event type. Both are written as decimal text and parsed
 * back in the order socketHandle then eventType, with the input cut past the first match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SocketConnectionEvent extends BaseMessage {
	public int m_nSocketHandle;
	public int m_nEventType;

	public SocketConnectionEvent ()
	{
		// -1 in either field means unset, and it is still serialized as "-1".
		m_nSocketHandle = -1;
		m_nEventType = -1;

		mCategory = MessageCategory.NETWORK;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		{
			theWriter.WriteElementString("socketHandle", Integer.toString(m_nSocketHandle));
			theWriter.WriteElementString("eventType", Integer.toString(m_nEventType));
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		m_nSocketHandle = GetElementAsInt(theStr, "socketHandle");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "socketHandle");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nEventType = GetElementAsInt(theStr, "eventType");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "eventType");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
	}

}
