/*
 * Carries the INSTANT_MESSAGE event that reports the current participants of a session, and
 * converts it to and from XML through the BaseMessage hooks. SerializeProperties writes the
 * session ID and then one participants element for each non-null contact identity, and each
 * identity writes its own inner fields. DeserializeProperties reads the same names in the same
 * order, cutting the input after the session ID so the participant search covers only the text
 * that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when the participant list is updated.
 */
public class InstantMessageParticipantsUpdatedEvent extends BaseMessage {

    /**
     * Gets or sets the session ID.
     */
    public String m_sSessionId;

    /**
     * Gets or sets the list of participants.
     */
    public InstantMessageContactIdentity[] m_Participants;

    public InstantMessageParticipantsUpdatedEvent() {
        super();
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("sessionId", m_sSessionId);

        // Null entries are skipped, so the array read back can be shorter than the one written:
        // three slots with one null come back as two identities.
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

        String[] tempm_Participants = GetElements(xml, "participants");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElementsList(xml, "participants", 0);
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            if (tempm_Participants != null) {
                // The array is rebuilt to the exact number of matched elements and replaces any
                // earlier contents; when the lookup reports no match, the field keeps its previous
                // value.
                m_Participants = new InstantMessageContactIdentity[tempm_Participants.length];
                for (int i = 0; i < tempm_Participants.length; ++i) {
                    m_Participants[i] = new InstantMessageContactIdentity();
                    m_Participants[i].DeserializeProperties(tempm_Participants[i]);
                }
            }
        }
    }
}
