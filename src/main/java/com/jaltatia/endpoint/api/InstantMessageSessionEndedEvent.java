/*
 * Carries the INSTANT_MESSAGE event for a session that has ended, identified by session ID and the
 * sender's display name. Both values are written as plain elements in that order.
 * DeserializeProperties reads them in the same order and cuts the input after sessionId, so the
 * from lookup searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when the user session ends.
 */
public class InstantMessageSessionEndedEvent extends BaseMessage {

    /**
     * Gets or sets the session ID.
     */
    public String m_sSessionId;

    /**
     * Gets or sets the sender's display name.
     */
    public String m_sFrom;

    public InstantMessageSessionEndedEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("sessionId", m_sSessionId);
        xml.WriteElementString("from", m_sFrom);
    }

    @Override
    public void DeserializeProperties(String xml) {
        m_sSessionId = GetElement(xml, "sessionId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "sessionId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sFrom = GetElement(xml, "from");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "from");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }
    }
}
