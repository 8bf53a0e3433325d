/*
 * Response in the CONTACTS category returning a contact URI, a numeric id and an optional contact
 * source.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddContactResponse extends BaseResponse {
    public AddContactResponse() {
        this.mCategory = MessageCategory.CONTACTS;
    }

    public String m_sContactUri;
    public int m_nId = -1;
    public ContactSourceType m_eContactSource;


    /**
     * contactUri and id are written unconditionally, so an unset id goes out as "-1".
     * ContactSource is written only when it is non-null.
     */
    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("contactUri", this.m_sContactUri);
        xw.WriteElementString("id", Integer.toString(this.m_nId));
        if (this.m_eContactSource != null) {
            xw.WriteElementString("ContactSource", this.m_eContactSource.toString());
        }
    }

    /**
     * Reads contactUri, id and ContactSource in that order, and each found element cuts the input
     * past it. An element that sits in the text before an earlier-read one is therefore not seen.
     */
    public void DeserializeProperties(String xml) {
        this.m_sContactUri = this.GetElement(xml, "contactUri");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "contactUri");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        this.m_nId = this.GetElementAsInt(xml, "id");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "id");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        String contactSourceValue = this.GetElement(xml, "ContactSource");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "ContactSource");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // This runs only when the element was found, so a missing ContactSource leaves any
            // earlier value in place.
            this.m_eContactSource = ContactSourceType.fromString(contactSourceValue);
        }
    }
}
