/*
 * Carries two contact limits and writes them as maxContacts then maxContactNumbers. They are read
 * back in that order with the same trim-after-find step used by the other XML objects.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object containing information about contacts limitations
 */
public class ContactDataRules extends XMLObject {

    /**
     * Maximal number of contacts
     */
    public int m_nMaxContacts;

    /**
     * Maximal numbers per a contact
     */
    public int m_nMaxContactNumbers;

    /**
     * Default constructor
     */
    public ContactDataRules() {
        super();

        // -1 stands for a limit that was not supplied, and it is still written as the text -1.
        m_nMaxContacts = -1;
        m_nMaxContactNumbers = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("maxContacts", Integer.toString(m_nMaxContacts));
        xmlWriter.WriteElementString("maxContactNumbers", Integer.toString(m_nMaxContactNumbers));
    }

    @Override
    public void DeserializeProperties(String XML) {
        m_nMaxContacts = GetElementAsInt(XML, "maxContacts");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "maxContacts");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // maxContactNumbers is looked up only in what remains after the maxContacts element was
        // cut away.
        m_nMaxContactNumbers = GetElementAsInt(XML, "maxContactNumbers");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "maxContactNumbers");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
    }
}
