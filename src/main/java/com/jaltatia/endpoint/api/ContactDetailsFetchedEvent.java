/*
 * A contacts-category message carrying one Contact inside a contact element. The contact is
 * written only when set, and it is rebuilt by Contact.DeserializeProperties when the element is
 * found with content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object representing a contacts details fetched event content
 */
public class ContactDetailsFetchedEvent extends BaseMessage {

    /**
     * Contact object structure
     */
    public Contact m_Contact;

    public ContactDetailsFetchedEvent() {
        super();

        // Fixes the category to CONTACTS for every instance.
        mCategory = MessageCategory.CONTACTS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        if( null != m_Contact ) {
            xmlWriter.WriteStartElement("contact");
            m_Contact.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String XML) {
        String sContact = GetElement(XML, "contact");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "contact");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
            // An empty contact element leaves m_Contact null on a new event rather than creating
            // an empty Contact.
            if( !sContact.equals("") ) {
                m_Contact = new Contact();
                m_Contact.DeserializeProperties(sContact);
            }
        }
    }
}
