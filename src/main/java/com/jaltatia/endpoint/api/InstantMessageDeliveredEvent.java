package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageDeliveredEvent</h1> is a message sent from endpoint to remote API client to notify message delivery status: 
* sent successed or failed.
* The message information of either succeed or failed can be found from InstantMessage. 
*/
public class InstantMessageDeliveredEvent extends BaseMessage {

    /**
     * Provides message either sent succeed or failed
     */
    public InstantMessage m_Message;

    /**
     * Fixed to the INSTANT_MESSAGE category
     */
    public InstantMessageDeliveredEvent() {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        // No "message" element is written when m_Message is null. The reader then leaves m_Message
        // null.
        if (m_Message != null) {
                writer.WriteStartElement("message");
                m_Message.SerializeProperties(writer);
                writer.WriteEndElement();
        }
    }
    
    @Override
    public void DeserializeProperties(String inString) {
        String messageStr = GetElement(inString, "message");
        if (mLastElementFound) {
            int pos =FindLastIndexOfElement(inString, "message");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
            // The nested message is parsed from the element's inner text only, so its fields are
            // looked up within that text and not in the rest of the event.
            if (!messageStr.equals("")) {
                m_Message = new InstantMessage();
                m_Message.DeserializeProperties(messageStr);
            }
        }
    }
}
