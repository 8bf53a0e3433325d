/*
 * Carries the INSTANT_MESSAGE event that asks for the IM screen to be shown for one contact,
 * described by ID, first and last name, primary address, URI and XMPP identifier. All six fields
 * are written on every call as capitalized elements and read back in the same order. Reading cuts
 * the input after each matched element so the next lookup starts beyond it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when the IM screen should be shown for a contact.
 */
public class InstantMessageShowIMScreenEvent extends BaseMessage {

    /**
     * Gets or sets the contact's ID.
     */
    public int m_nContactId = -1;

    /**
     * Gets or sets the contact's first name.
     */
    public String m_sFirstName;

    /**
     * Gets or sets the contact's last name.
     */
    public String m_sLastName;

    /**
     * Gets or sets the contact's primary address.
     */
    public String m_sPrimary;

    /**
     * Gets or sets the contact's address.
     */
    public String m_sURI;

    /**
     * Gets or sets the contact's XMPP identifier.
     */
    public String m_sXMPPId;

    public InstantMessageShowIMScreenEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // The contact ID is always written, so an unset instance emits -1. The element is named
        // ContactId here, unlike the lowercase contactId with a presence flag in
        // InstantMessageSessionCreatedEvent.
        xml.WriteElementString("ContactId", (Integer.toString(m_nContactId)));
        xml.WriteElementString("FirstName", m_sFirstName);
        xml.WriteElementString("LastName", m_sLastName);
        xml.WriteElementString("Primary", m_sPrimary);
        xml.WriteElementString("URI", m_sURI);
        xml.WriteElementString("XMPPId", m_sXMPPId);
    }

    @Override
    public void DeserializeProperties(String xml) {
        // No flag records whether ContactId was present, so callers cannot tell a missing element
        // from any value GetElementAsInt returns.
        m_nContactId = GetElementAsInt(xml, "ContactId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "ContactId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sFirstName = GetElement(xml, "FirstName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "FirstName");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sLastName = GetElement(xml, "LastName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "LastName");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sPrimary = GetElement(xml, "Primary");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "Primary");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        // URI is read after Primary because the writer emits them in that order. Each step cuts
        // the input, so swapping the two lookups would make the later one search text that no
        // longer holds its element.
        m_sURI = GetElement(xml, "URI");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "URI");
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
    }
}
