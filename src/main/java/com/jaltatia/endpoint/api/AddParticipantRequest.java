/*
 * Request in the SESSION category holding a conference id and a phone number. They are written as
 * conferenceId and then phoneNumber, and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddParticipantRequest extends BaseRequest {
    public AddParticipantRequest() {
        this.mCategory = MessageCategory.SESSION;
    }

    /**
     * Defaults to -1 and is always written, so an unset id goes out as "-1".
     */
    public int m_nConferenceId = -1;
    public String m_sPhoneNumber;

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId));
        xw.WriteElementString("phoneNumber", this.m_sPhoneNumber);
    }

    public void DeserializeProperties(String xml) {
        this.m_nConferenceId = this.GetElementAsInt(xml, "conferenceId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "conferenceId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        // Searched in the text after a found conferenceId, so phoneNumber must come later in the
        // input to be read.
        this.m_sPhoneNumber = this.GetElement(xml, "phoneNumber");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "phoneNumber");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
