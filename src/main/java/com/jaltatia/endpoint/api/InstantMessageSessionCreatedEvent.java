/*
 * Carries the INSTANT_MESSAGE event announcing a new IM session: whether it is incoming, the
 * nested InstantMessageSession, an optional contact ID, the contact address and the send type.
 * Writing and reading follow the same element order, and reading cuts the input after each element
 * it finds so later lookups start past it. The contact ID travels with its own presence flag. The
 * send type is converted in both directions through the string form of InstantMessageSendType.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InstantMessageSessionCreatedEvent extends BaseMessage {

    /**
     * Gets or sets whether the session was initiated by someone else.
     */
    public boolean m_bIncoming = false;

    /**
     * Gets or sets the instant messaging session.
     */
    public InstantMessageSession m_Session;

    /**
     * Gets or sets the contact's ID.
     */
    public int m_nContactId = -1;

    /**
     * If true then the contactId is valid, invalid otherwise.
     */
    public boolean m_bContactIdSpecified = false;

    /**
     * Gets or sets the contact's address.
     */
    public String m_sAddress;

    /**
     * Gets or sets the send type.
     */
    public InstantMessageSendType m_eIMType;

    public InstantMessageSessionCreatedEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("incoming", Boolean.toString(m_bIncoming));

        if (m_Session != null) {
            xml.WriteStartElement("session");
            m_Session.SerializeProperties(xml);
            xml.WriteEndElement();
        }

        // The contact ID is written only when m_bContactIdSpecified is true, so the default of -1
        // reaches the XML only if the flag is set.
        if (m_bContactIdSpecified) {
            xml.WriteElementString("contactId", Integer.toString(m_nContactId));
        }

        xml.WriteElementString("address", m_sAddress);

        // A null send type writes no IMType element. A set one writes its string form, such as
        // "CannedIM" for _CANNED_IM, and UNDEFINED writes an empty value.
        if (m_eIMType != null) {
            xml.WriteElementString("IMType", m_eIMType.toString());
        }
    }

    @Override
    public void DeserializeProperties(String xml) {
        m_bIncoming = GetElementAsBool(xml, "incoming");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "incoming");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        String tempm_Session = GetElement(xml, "session");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "session");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // A session element that is found but has empty content leaves m_Session unchanged
            // instead of creating an empty session.
            if (!tempm_Session.equals("")) {
                m_Session = new InstantMessageSession();
                m_Session.DeserializeProperties(tempm_Session);
            }
        }

        m_nContactId = GetElementAsInt(xml, "contactId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "contactId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        // The presence flag mirrors the contactId lookup, so XML without contactId gives false and
        // serializing the object again omits the element, matching the conditional write.
        m_bContactIdSpecified = mLastElementFound ? true : false;

        m_sAddress = GetElement(xml, "address");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "address");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        String tempSendType = GetElement(xml, "IMType");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "IMType");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // fromString compares exactly, so "IM" becomes _IM while "im" or any other text
            // becomes UNDEFINED; when IMType is absent, the field keeps its previous value.
            m_eIMType = InstantMessageSendType.fromString(tempSendType);
        }
    }
}
