/*
 * Request in the CONFIGURATION category that sends six string fields: modeId, modeRowVersion,
 * description, label, type and state. Serialization writes all six in that order, and
 * deserialization reads them in the same order, narrowing the input after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddDeviceForUserModeRequest extends BaseRequest {
    public AddDeviceForUserModeRequest() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    public String m_sModeId;
    public String m_sModeRowVersion;
    public String m_sDescription;
    public String m_sLabel;
    public String m_sType;
    public String m_sState;

    /**
     * There are no null checks here: every field is passed to WriteElementString whether or not it
     * was assigned.
     */
    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("modeId", this.m_sModeId);
        xw.WriteElementString("modeRowVersion", this.m_sModeRowVersion);
        xw.WriteElementString("description", this.m_sDescription);
        xw.WriteElementString("label", this.m_sLabel);
        xw.WriteElementString("type", this.m_sType);
        xw.WriteElementString("state", this.m_sState);
    }

    /**
     * Each lookup searches only the text left after the previous found element. Reordering these
     * blocks, or the elements in the input, can therefore make fields read as not found.
     */
    public void DeserializeProperties(String xml) {
        this.m_sModeId = this.GetElement(xml, "modeId");
        // A missing modeId leaves the input uncut, so the next search covers the whole text.
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "modeId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sModeRowVersion = this.GetElement(xml, "modeRowVersion");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "modeRowVersion");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sDescription = this.GetElement(xml, "description");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "description");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sLabel = this.GetElement(xml, "label");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "label");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sType = this.GetElement(xml, "type");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "type");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_sState = this.GetElement(xml, "state");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "state");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
