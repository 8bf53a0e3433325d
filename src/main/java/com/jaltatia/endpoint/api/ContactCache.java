/*
 * Wraps a message, a handle string, an optional Contact and a retry count, serialized in that
 * order with the contact nested in a contact element. DeserializeProperties reads in the same
 * order, trimming the string after each found element and passing the contact fragment to
 * Contact.DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object holding a contact and its handle
 */
public class ContactCache extends XMLObject {

    /**
     * Message
     */
    public String m_sMessage;

    /**
     * Contact handle
     */
    public String m_sHandle;

    /**
     * Contact details
     */
    public Contact m_Contact;

    /**
     * Retries count
     */
    public int m_nRetries;

    /**
     * Default constructor
     */
    public ContactCache() {
        super();

        // Retries start at 1, not 0, and are always written.
        m_nRetries = 1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("message", m_sMessage);
        xmlWriter.WriteElementString("handle", m_sHandle);

        // The contact element appears only when a Contact is attached.
        if( null != m_Contact ) {
            xmlWriter.WriteStartElement("contact");
            m_Contact.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
        xmlWriter.WriteElementString("retries", Integer.toString(m_nRetries));
    }

    @Override
    public void DeserializeProperties(String XML) {
        m_sMessage = GetElement(XML, "message");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "message");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // The top-level handle is read before the contact, matching the write order, while the
        // remaining string still starts ahead of the nested contact, whose handleList also holds
        // handle elements.
        m_sHandle = GetElement(XML, "handle");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "handle");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }

        String sContactObject = GetElement(XML, "contact");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "contact");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
            // An empty contact element leaves m_Contact unchanged instead of creating an empty
            // Contact.
            if( !sContactObject.equals("") ) {
                m_Contact = new Contact();
                m_Contact.DeserializeProperties(sContactObject);
            }
        }

        m_nRetries = GetElementAsInt(XML, "retries");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "retries");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
    }
}
