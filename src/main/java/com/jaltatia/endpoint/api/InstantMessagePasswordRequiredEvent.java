/*
 * Carries the INSTANT_MESSAGE event that asks for a password for one user ID, and writes and reads
 * that ID as a single userId element. Serialization always emits the element, even when m_sUserId
 * is null, and leaves XmlTextWriter to decide how a null value is written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when a password is required for instant messaging.
 */
public class InstantMessagePasswordRequiredEvent extends BaseMessage {

    /**
     * Gets or sets the user ID.
     */
    public String m_sUserId;

    public InstantMessagePasswordRequiredEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("userId", m_sUserId);
    }

    @Override
    public void DeserializeProperties(String xml) {
        m_sUserId = GetElement(xml, "userId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "userId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }
    }
}
