/*
 * Carries the INSTANT_MESSAGE event reporting a new session state for a user and session. The user
 * ID, session ID and sender name are written as plain elements, followed by the state as the
 * string form of InstantMessageSessionState. Reading walks the same four elements in order and
 * cuts the input after each match, so every lookup starts past the previous one.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when the session state changes.
 */
public class InstantMessageSessionStateChangedEvent extends BaseMessage {

    /**
     * Gets or sets the user ID.
     */
    public String m_sUserId;

    /**
     * Gets or sets the session ID.
     */
    public String m_sSessionId;

    /**
     * Gets or sets the sender's display name.
     */
    public String m_sFrom;

    /**
     * Gets or sets the session state.
     */
    public InstantMessageSessionState m_eState;

    public InstantMessageSessionStateChangedEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("userId", m_sUserId);
        xml.WriteElementString("sessionId", m_sSessionId);
        xml.WriteElementString("from", m_sFrom);

        // A null state writes no element, while UNDEFINED writes an empty value because its string
        // form is empty.
        if (m_eState != null) {
            xml.WriteElementString("state", m_eState.toString());
        }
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

        String tempState = GetElement(xml, "state");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "state");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // The state text is mapped back by exact, case-sensitive comparison: "paused" gives
            // _PAUSED and "Paused" gives UNDEFINED. Without a state element, m_eState keeps its
            // earlier value.
            m_eState = InstantMessageSessionState.fromString(tempState);
        }
    }
}
