/*
 * Request in the CONTACTS category carrying an optional nested Contact and an optional contact
 * source. The contact is written inside a contact element by its own SerializeProperties. On
 * reading, the string GetElement returns for that element is handed to a new Contact.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddContactRequest extends BaseRequest {
    public AddContactRequest() {
        this.mCategory = MessageCategory.CONTACTS;
    }

    public Contact m_Contact;
    public ContactSourceType m_eContactSource;

    public void SerializeProperties(XmlTextWriter xw) {
        if (this.m_Contact != null) {
            xw.WriteStartElement("contact");
            this.m_Contact.SerializeProperties(xw);
            xw.WriteEndElement();
        }

        // The source is written with the enum's toString and read with
        // ContactSourceType.fromString, so a round trip needs fromString to accept that text. The
        // element name starts with a capital C on both sides.
        if (this.m_eContactSource != null) {
            xw.WriteElementString("ContactSource", this.m_eContactSource.toString());
        }
    }

    public void DeserializeProperties(String xml) {
        String contactXml = this.GetElement(xml, "contact");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "contact");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }

            if (!contactXml.equals("")) {
                this.m_Contact = new Contact();
                this.m_Contact.DeserializeProperties(contactXml);
            }
        }

        String contactSourceValue = this.GetElement(xml, "ContactSource");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "ContactSource");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            this.m_eContactSource = ContactSourceType.fromString(contactSourceValue);
        }
    }
}
