/*
 * Uses the same XML layout and fields as the event variant, but as a BaseResponse: an
 * InstantMessage nested in a message element, then LocalNameString and RemoteNameString.
 * DeserializeProperties mirrors SerializeProperties step by step, trimming the input after each
 * element it finds so that each following lookup searches only the rest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * <h1>InstantMessageGetStringsResponse</h1> carries a message together with its local and remote name strings
 */
public class InstantMessageGetStringsResponse extends BaseResponse {
    /**
     * The message the name strings belong to
     */
    public InstantMessage m_Message;
    public String m_sLocalNameString;
    public String m_sRemoteNameString;

    /**
     * Fixed to the INSTANT_MESSAGE category
     */
    public InstantMessageGetStringsResponse() {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        // When m_Message is null, no message element is written, so a reader leaves its m_Message
        // null on a fresh object rather than creating an empty one.
        if (m_Message != null) {
            writer.WriteStartElement("message");
            m_Message.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        writer.WriteElementString("LocalNameString", m_sLocalNameString);
        writer.WriteElementString("RemoteNameString", m_sRemoteNameString);
    }

    @Override
    public void DeserializeProperties(String inString) {
        String messageStr = GetElement(inString, "message");
        if (mLastElementFound) {
            int pos =FindLastIndexOfElement(inString, "message");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
            // An empty message block creates no InstantMessage; a non-empty one is parsed from its
            // inner text, not from the trimmed remainder.
            if (!messageStr.equals("")) {
                m_Message = new InstantMessage();
                m_Message.DeserializeProperties(messageStr);
            }
        }
        // Read after the message block has been trimmed away, matching the order in which
        // SerializeProperties wrote it.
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
