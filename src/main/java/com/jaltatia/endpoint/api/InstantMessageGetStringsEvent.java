/*
 * Carries an InstantMessage plus two name strings as XML. The message's own elements are nested
 * inside a message element, followed by LocalNameString and RemoteNameString. Deserialization
 * reads the message block first, trims the input past it, then reads the two strings from what
 * remains, so the write order and read order must match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageGetStringsEvent</h1> carries a message together with its local and remote name strings
*/
public class InstantMessageGetStringsEvent extends BaseMessage {
	/**
	* The message the name strings belong to
	*/
	public InstantMessage m_Message;
	public String m_sLocalNameString;
	public String m_sRemoteNameString;

	/**
	* Fixed to the INSTANT_MESSAGE category
	*/
	public InstantMessageGetStringsEvent() {
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Message != null) {
			writer.WriteStartElement("message");
			m_Message.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		// These element names are capitalized, unlike the message's own lowercase names, and the
		// reader below must use exactly the same spelling.
		writer.WriteElementString("LocalNameString", m_sLocalNameString);
		writer.WriteElementString("RemoteNameString", m_sRemoteNameString);
	}

	@Override
	public void DeserializeProperties(String inString) {
		// The nested text is handed whole to a new InstantMessage; an empty block leaves m_Message
		// as it was.
		String messageStr = GetElement(inString, "message");
		if (mLastElementFound) {
			int pos =FindLastIndexOfElement(inString, "message");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
			if (!messageStr.equals("")) {
				m_Message = new InstantMessage();
				m_Message.DeserializeProperties(messageStr);
			}
		}
		m_sLocalNameString = GetElement(inString, "LocalNameString");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "LocalNameString");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
		m_sRemoteNameString = GetElement(inString, "RemoteNameString");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "RemoteNameString");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
	}
}
