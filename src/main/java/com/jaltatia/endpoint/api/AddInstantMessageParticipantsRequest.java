/*
 * Request in the INSTANT_MESSAGE category naming a session id and a list of participants. Each
 * participant is written as its own repeated participants element after sessionId.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddInstantMessageParticipantsRequest extends BaseRequest {
    public AddInstantMessageParticipantsRequest() {
        this.mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    public String m_sSessionId;
    public String m_sParticipants[];

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("sessionId", this.m_sSessionId);
        if (this.m_sParticipants != null) {
            for (String m_sParticipant : this.m_sParticipants) {
                // Null entries are dropped, so {"a", null, "b"} writes two elements and reads back
                // as a two-element array.
                if (m_sParticipant != null) {
                    xw.WriteElementString("participants", m_sParticipant);
                }
            }
        }
    }

    public void DeserializeProperties(String xml) {
        this.m_sSessionId = this.GetElement(xml, "sessionId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "sessionId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        // The entries returned by GetElements are copied one by one into a new array of the same
        // length, which replaces any earlier list.
        String participantsAry[] = this.GetElements(xml, "participants");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElementsList(xml, "participants", 0);
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // If GetElements gave null, m_sParticipants keeps its previous value even though the
            // element was found.
            if (participantsAry != null) {
                this.m_sParticipants = new String[participantsAry.length];
                for (int i = 0; i < participantsAry.length; i++) {
                    this.m_sParticipants[i] = participantsAry[i];
                }
            }
        }
    }
}
