/*
 * Holds a contact's nickname, middle initials, job title, company and postal address as nine
 * strings, which Contact nests under a details element. SerializeProperties writes each one as a
 * child element, and DeserializeProperties reads them back in the same order. It cuts the XML
 * string past each element it finds, so each lookup searches only the remainder. There are no
 * nested objects or conditional elements, so every field is passed to the writer on each call.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object representing details of a contact
 */
public class ContactDetails extends XMLObject {

    /**
     * Contact nick name
     */
    public String m_sNickName;

    /**
     * Contact middle initials
     */
    public String m_sMiddleInitials;

    /**
     * Contact job title
     */
    public String m_sJobTitle;

    /**
     * Contact company
     */
    public String m_sCompany;

    /**
     * Contact street
     */
    public String m_sStreet;

    /**
     * Contact city
     */
    public String m_sCity;

    /**
     * Contact state
     */
    public String m_sState;

    /**
     * Contact ZIP Code
     */
    public String m_sZipCode;

    /**
     * Contact country
     */
    public String m_sCountry;

    /**
     * Default constructor
     */
    public ContactDetails() {
        // No defaults are set, so all nine fields stay null until assigned or deserialized.
        super();
    }

    /**
     * This order has to match the read order in DeserializeProperties, because the reader trims
     * forward after each find.
     */
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        // Each string is passed as it is, with none of the null checks Contact applies to its
        // nested objects.
        xmlWriter.WriteElementString("nickName", m_sNickName);
        xmlWriter.WriteElementString("middleInitials", m_sMiddleInitials);
        xmlWriter.WriteElementString("jobTitle", m_sJobTitle);
        xmlWriter.WriteElementString("company", m_sCompany);
        xmlWriter.WriteElementString("street", m_sStreet);
        xmlWriter.WriteElementString("city", m_sCity);
        xmlWriter.WriteElementString("state", m_sState);
        xmlWriter.WriteElementString("zipCode", m_sZipCode);
        xmlWriter.WriteElementString("country", m_sCountry);
    }

    /**
     * Every field is assigned the lookup result whether or not the element is found; only the trim
     * depends on mLastElementFound.
     */
    @Override
    public void DeserializeProperties(String XML) {
        m_sNickName = GetElement(XML, "nickName");
        if( mLastElementFound ) {
            // The cut is made at the returned position plus one, e.g. 12 gives XML.substring(13);
            // a -1 result skips the cut, so later reads still search the whole remaining string.
            int nPosition = FindLastIndexOfElement(XML, "nickName");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sMiddleInitials = GetElement(XML, "middleInitials");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "middleInitials");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sJobTitle = GetElement(XML, "jobTitle");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "jobTitle");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sCompany = GetElement(XML, "company");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "company");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // The address fields street, city, state, zipCode and country are read in the same order
        // the serializer writes them.
        m_sStreet = GetElement(XML, "street");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "street");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sCity = GetElement(XML, "city");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "city");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sState = GetElement(XML, "state");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "state");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sZipCode = GetElement(XML, "zipCode");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "zipCode");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sCountry = GetElement(XML, "country");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "country");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
    }
}
