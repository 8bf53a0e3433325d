/*
 * Response in the SESSION category returning a conference id and a participant id, serialized
 * unconditionally as conferenceId and then participantId.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddParticipantResponse extends BaseResponse {
    public AddParticipantResponse() {
        this.mCategory = MessageCategory.SESSION;
    }

    /**
     * Defaults to -1, which is the value sent when no id is assigned.
     */
    public int m_nConferenceId = -1;
    public String m_sParticipantId;

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId));
        xw.WriteElementString("participantId", this.m_sParticipantId);
    }

    /**
     * Reads conferenceId first. When it is found, participantId is searched for only past it, so
     * the element order in the input must match the write order.
     */
    public void DeserializeProperties(String xml) {
        this.m_nConferenceId = this.GetElementAsInt(xml, "conferenceId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "conferenceId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sParticipantId = this.GetElement(xml, "participantId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "participantId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
