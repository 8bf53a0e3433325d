/*
 * Carries the INSTANT_MESSAGE event for an incoming message, nesting the full InstantMessage
 * inside a message element followed by an IsMultiIM flag. The nested message writes its own fields
 * between the start and end tags written here. On reading, the text of the message element is
 * handed to a new InstantMessage to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when an instant message is received.
 */
public class InstantMessageReceivedEvent extends BaseMessage {

    /**
     * Gets or sets the message.
     */
    public InstantMessage m_Message;

    /**
     * Gets or sets a Boolean value that determines whether the message is a MultiIM.
     */
    public boolean m_bIsMultiIM = false;

    public InstantMessageReceivedEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // A null message writes no element at all, while IsMultiIM is always written as "true" or
        // "false".
        if (m_Message != null) {
            xml.WriteStartElement("message");
            m_Message.SerializeProperties(xml);
            xml.WriteEndElement();
        }

        xml.WriteElementString("IsMultiIM", Boolean.toString(m_bIsMultiIM));
    }

    @Override
    public void DeserializeProperties(String xml) {
        String tempm_Message = GetElement(xml, "message");
        // Cutting the input past the message element means the later IsMultiIM lookup searches
        // only the text that follows it.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "message");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // An element that is present but empty leaves m_Message as it was, rather than
            // creating a blank InstantMessage.
            if (!tempm_Message.equals("")) {
                m_Message = new InstantMessage();
                m_Message.DeserializeProperties(tempm_Message);
            }
        }

        m_bIsMultiIM = GetElementAsBool(xml, "IsMultiIM");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "IsMultiIM");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }
    }
}
