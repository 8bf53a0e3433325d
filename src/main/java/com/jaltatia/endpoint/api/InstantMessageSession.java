/*
 * Models one instant-messaging session as a nested XMLObject with no message category of its own;
 * InstantMessageSessionCreatedEvent writes it inside a session element and parses it from that
 * element's text. Fields are written in a fixed order: sessionId, from, to, remoteUser,
 * isMultiUser, then one participants element per contact. DeserializeProperties reads them back in
 * that same order, cutting the input after each match so every later lookup searches only the
 * remaining text. If either method is reordered, or the incoming XML is in a different order,
 * later fields can be missed.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * An active IM session.
 */
public class InstantMessageSession extends XMLObject {

    /**
     * Gets or sets the session ID.
     */
    public String m_sSessionId;

    /**
     * Gets or sets the sender's display name.
     */
    public String m_sFrom;

    /**
     * Gets or sets the recipient's display name.
     */
    public String m_sTo;

    /**
     * Gets or sets the remote user.
     */
    public String m_sRemoteUser;

    /**
     * Gets or sets a Boolean value that determines whether the session is a MultiUser.
     */
    public boolean m_bIsMultiUser = false;

    /**
     * Gets or sets the list of participants.
     */
    public InstantMessageContactIdentity[] m_Participants;

    public InstantMessageSession() {
        super();
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("sessionId", m_sSessionId);
        xml.WriteElementString("from", m_sFrom);
        xml.WriteElementString("to", m_sTo);
        xml.WriteElementString("remoteUser", m_sRemoteUser);
        // The multi-user flag is always written as the text "true" or "false" and is read back
        // with GetElementAsBool.
        xml.WriteElementString("isMultiUser", Boolean.toString(m_bIsMultiUser));

        // Each non-null contact gets its own participants wrapper and writes its fields inside it;
        // null slots produce nothing, so an array read back from this XML omits them.
        if (m_Participants != null) {
            for (InstantMessageContactIdentity item : m_Participants) {
                if (item != null) {
                    xml.WriteStartElement("participants");
                    item.SerializeProperties(xml);
                    xml.WriteEndElement();
                }
            }
        }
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

        m_sTo = GetElement(xml, "to");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "to");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_sRemoteUser = GetElement(xml, "remoteUser");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "remoteUser");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_bIsMultiUser = GetElementAsBool(xml, "isMultiUser");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "isMultiUser");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        // GetElements returns one string per matched participants element. The index from
        // FindLastIndexOfElementsList, when it is not -1, cuts the input the same way the
        // single-element steps do.
        String[] tempm_Participants = GetElements(xml, "participants");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElementsList(xml, "participants", 0);
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            if (tempm_Participants != null) {
                // A fresh array sized to the match count replaces any earlier list, and each slot
                // gets a new InstantMessageContactIdentity that parses its own element text. For
                // example, two participants elements yield a two-element array.
                m_Participants = new InstantMessageContactIdentity[tempm_Participants.length];
                for (int i = 0; i < tempm_Participants.length; ++i) {
                    m_Participants[i] = new InstantMessageContactIdentity();
                    m_Participants[i].DeserializeProperties(tempm_Participants[i]);
                }
            }
        }
    }
}
