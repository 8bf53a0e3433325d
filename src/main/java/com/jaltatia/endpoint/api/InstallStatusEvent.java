package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstallStatusEvent</h1> is a message sent from endpoint to remote API client to notify latest status of AIO installation
* This message contains install status code and progression message
*/
public class InstallStatusEvent extends BaseMessage {
    /**
     * Fixed to the UPGRADE category
     */
    public InstallStatusEvent() {
        mCategory = MessageCategory.UPGRADE;
    }
    
    /**
     * Starts at -1 until it is set or read from a message.
     */
    public int m_nStatus = -1;
    public String m_sNotification;

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("status", Integer.toString(m_nStatus));
        writer.WriteElementString("notification", m_sNotification);
    }
    
    @Override
    public void DeserializeProperties(String inString) {
        // Status must come before notification. Once status is found the input is cut after it,
        // and the notification lookup searches only that remainder.
        m_nStatus = GetElementAsInt(inString, "status");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "status");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_sNotification = GetElement(inString, "notification");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "notification");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
    }
}
