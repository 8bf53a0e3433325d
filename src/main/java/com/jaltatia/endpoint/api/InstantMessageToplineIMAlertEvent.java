/*
 * Carries an INSTANT_MESSAGE alert event holding a session ID, sender name, contact ID, XMPP
 * identifier and an offline flag. SerializeProperties writes all five elements on every call, with
 * the int as decimal text and the boolean as "true" or "false". DeserializeProperties reads them
 * back in that same order, cutting the input after each match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InstantMessageToplineIMAlertEvent extends BaseMessage {

    /**
     * Gets or sets the session ID.
     */
    public String m_sSessionId;

    /**
     * Gets or sets the sender's display name.
     */
    public String m_sFrom;

    /**
     * Gets or sets the contact's ID.
     */
    public int m_nContactId = -1;

    /**
     * Gets or sets the contact's XMPP username.
     */
    public String m_sXMPPId;

    /**
     * Gets or sets a boolean value that determines whether the session is offline.
     */
    public boolean m_bIsOffline = false;

    public InstantMessageToplineIMAlertEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("sessionId", m_sSessionId);
        xml.WriteElementString("from", m_sFrom);
        // The ContactId element is always present and carries -1 when the field was never set;
        // this event uses the same capitalized name as InstantMessageShowIMScreenEvent.
        xml.WriteElementString("ContactId", Integer.toString(m_nContactId));
        xml.WriteElementString("XMPPId", m_sXMPPId);
        xml.WriteElementString("IsOffline", Boolean.toString(m_bIsOffline));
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

        m_nContactId = GetElementAsInt(xml, "ContactId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "ContactId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sXMPPId = GetElement(xml, "XMPPId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "XMPPId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        // IsOffline is the last lookup and searches only the text left after XMPPId, so when
        // XMPPId is found, an IsOffline placed before it in the input has already been cut away.
        m_bIsOffline = GetElementAsBool(xml, "IsOffline");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "IsOffline");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }
    }
}
