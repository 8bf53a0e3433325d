/*
 * Holds one contact's fields and converts them to and from XML through the XMLObject hooks.
 * SerializeProperties writes each field as a child element in a fixed order. It nests
 * ContactNumber, SingleProperty, ContactHandle and ContactDetails objects inside wrapper elements
 * by calling their own SerializeProperties. DeserializeProperties reads the same elements back in
 * the same order, trimming the XML string past each element it finds so that each later lookup
 * searches only what remains. It hands each nested fragment to a fresh child object, so the order
 * of writes and reads has to be kept in step whenever an element is added or moved.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object representing a contact
 */
public class Contact extends XMLObject {

    /**
     * Unique ID for the contact
     */
    public int m_nId;

    /**
     * Unique String ID for the contact
     */
    public String m_sStringId;

    /**
     * User ID
     */
    public String m_sUserId;

    /**
     * Last name of the contact
     */
    public String m_sLastName;

    /**
     * First name of the contact
     */
    public String m_sFirstName;

    /**
     * Display name of the contact
     */
    public String m_sDisplayName;

    /**
     * ASCII representation of the last name of the contact
     */
    public String m_sLastNameAscii;

    /**
     * ASCII representation of the first name of the contact
     */
    public String m_sFirstNameAscii;

    /**
     * ASCII representation of the display name of the contact
     */
    public String m_sDisplayNameAscii;

    /**
     * true if the contact is a favorite
     */
    public boolean m_bIsFavorite;

    /**
     * Contact aggregate
     */
    public String m_sAggregate;

    /**
     * Contact web site URL
     */
    public String m_sWebSite;

    /**
     * Contact calling party ringtone
     */
    public String m_sCallingPartyRingtone;

    /**
     * Contact called party ringtone
     */
    public String m_sCalledPartyRingtone;

    /**
     * Contact group
     */
    public String m_sGroup;

    /**
     * true if the contact is a buddy
     */
    public boolean m_bIsBuddy;

    /**
     * Contact URI
     */
    public String m_sURI;

    /**
     * Contact phone number list
     */
    public ContactNumber[] m_NumberList;

    /**
     * Contact ringtone file path
     */
    public String m_sRingToneFilePath;

    /**
     * Contact image file path
     */
    public String m_sImageFilePath;

    /**
     * Contact notes
     */
    public String m_sNotes;

    /**
     * Primary contact associated to
     */
    public String m_sPrimary;

    /**
     * true if the contact is a super primary one
     */
    public boolean m_bIsSuperPrimary;

    /**
     * Short form for contact
     */
    public String m_sShortForm;

    /**
     * Contact properties
     */
    public SingleProperty []m_Properties;

    /**
     * Contact details
     */
    public ContactDetails m_Details;

    /**
     * Contact source type
     */
    public ContactDataSource m_eDataSource;

    /**
     * Id of the search request
     */
    public int m_nSearchRequestId;

    /**
     * Search result count
     */
    public int m_nResultCount;

    /**
     * Indicates if it is a VIP contact
     */
    public boolean m_bVip;

    /**
     * Contact VIP status specified
     */
    public boolean m_bVipSpecified;

    /**
     * XMPP/Jabber ID
     */
    public String m_sXmppId;

    /**
     * Email ID
     */
    public String m_sEmail;

    /**
     * Contact handle list
     */
    public ContactHandle []m_HandleList;

    /**
     * Default constructor
     */
    public Contact() {
        // Fields not set here start at Java defaults, so every string, array and nested object is
        // null until assigned.
        super();

        // -1 marks an id that was never assigned; SerializeProperties still writes it as the text
        // -1 rather than leaving the element out.
        m_nId = -1;
        m_bIsFavorite = false;
        m_bIsBuddy = false;
        m_bIsSuperPrimary = false;
        // Search request id and result count also start at -1 and are always written, so a contact
        // built locally carries -1 for both.
        m_nSearchRequestId = -1;
        m_nResultCount = -1;
        // With m_bVipSpecified false, a new contact leaves out the vip element until a caller sets
        // both vip fields.
        m_bVip = false;
        m_bVipSpecified = false;
    }

    /**
     * Scalar fields are written unconditionally, while lists, details, dataSource and vip appear
     * only when set; the element order here is the order DeserializeProperties reads in.
     */
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        // Integer and boolean fields become text through Integer.toString and Boolean.toString,
        // e.g. an unset id gives -1 and a false flag gives false, which GetElementAsInt and
        // GetElementAsBool read back on the other side.
        xmlWriter.WriteElementString("id", Integer.toString(m_nId));
        xmlWriter.WriteElementString("stringId", m_sStringId);
        xmlWriter.WriteElementString("userId", m_sUserId);
        xmlWriter.WriteElementString("lastName", m_sLastName);
        xmlWriter.WriteElementString("firstName", m_sFirstName);
        xmlWriter.WriteElementString("displayName", m_sDisplayName);
        xmlWriter.WriteElementString("lastNameAscii", m_sLastNameAscii);
        xmlWriter.WriteElementString("firstNameAscii", m_sFirstNameAscii);
        xmlWriter.WriteElementString("displayNameAscii", m_sDisplayNameAscii);
        xmlWriter.WriteElementString("isFavorite", Boolean.toString(m_bIsFavorite));
        xmlWriter.WriteElementString("aggregate", m_sAggregate);
        xmlWriter.WriteElementString("webSite", m_sWebSite);
        xmlWriter.WriteElementString("callingPartyRingtone", m_sCallingPartyRingtone);
        xmlWriter.WriteElementString("calledPartyRingtone", m_sCalledPartyRingtone);
        xmlWriter.WriteElementString("group", m_sGroup);
        xmlWriter.WriteElementString("isBuddy", Boolean.toString(m_bIsBuddy));
        xmlWriter.WriteElementString("URI", m_sURI);

        // The numberList wrapper is written only for a non-null array, and an empty array still
        // gives an empty wrapper. Null entries are skipped, so an array of three with one null
        // slot writes two number elements and reads back as an array of two.
        if( null != m_NumberList ) {
            xmlWriter.WriteStartElement("numberList");
            for( ContactNumber numberObject : m_NumberList ) {
                if( null != numberObject ) {
                    xmlWriter.WriteStartElement("number");
                    // Each number writes its own children inside its number element, so
                    // ContactNumber decides that inner layout.
                    numberObject.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }

        xmlWriter.WriteElementString("ringToneFilePath", m_sRingToneFilePath);
        xmlWriter.WriteElementString("imageFilePath", m_sImageFilePath);
        xmlWriter.WriteElementString("notes", m_sNotes);
        xmlWriter.WriteElementString("primary", m_sPrimary);
        xmlWriter.WriteElementString("isSuperPrimary", Boolean.toString(m_bIsSuperPrimary));
        xmlWriter.WriteElementString("shortForm", m_sShortForm);

        // Properties follow the number list pattern: a wrapper only for a non-null array, and one
        // property element per non-null entry.
        if( null != m_Properties ) {
            xmlWriter.WriteStartElement("properties");
            for( SingleProperty propertyObject : m_Properties ) {
                if( null != propertyObject ) {
                    xmlWriter.WriteStartElement("property");
                    propertyObject.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }

        // Details are nested in a details element only when present; on reading they are rebuilt
        // only when that element has content.
        if( null != m_Details ) {
            xmlWriter.WriteStartElement("details");
            m_Details.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }

        // toString yields the wire text, e.g. _EXCHANGE is written as Exchange and UNDEFINED as an
        // empty string, which fromString maps back to the same constant.
        if( null != m_eDataSource ) {
            xmlWriter.WriteElementString("dataSource", m_eDataSource.toString());
        }

        xmlWriter.WriteElementString("searchRequestId", Integer.toString(m_nSearchRequestId));
        xmlWriter.WriteElementString("resultCount", Integer.toString(m_nResultCount));
        // vip is written only when m_bVipSpecified is set, so a false m_bVip can be told apart
        // from an absent value.
        if( m_bVipSpecified ) {
            xmlWriter.WriteElementString("vip", Boolean.toString(m_bVip));
        }
        // xmppId and email follow the optional vip element, matching the read order after vip.
        xmlWriter.WriteElementString("xmppId", m_sXmppId);
        xmlWriter.WriteElementString("email", m_sEmail);

        // Handles use the same wrapper-and-skip-null pattern and are written last, matching the
        // final reads in DeserializeProperties.
        if( null != m_HandleList ) {
            xmlWriter.WriteStartElement("handleList");
            for( ContactHandle handleObject : m_HandleList ) {
                if( null != handleObject ) {
                    xmlWriter.WriteStartElement("handle");
                    handleObject.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }
    }

    /**
     * Scalar fields are always assigned the lookup result, found or not. List, details and
     * dataSource fields are assigned only when their element is found, so on a reused object they
     * otherwise keep their earlier values.
     */
    @Override
    public void DeserializeProperties(String XML) {
        // mLastElementFound, set by the lookup just made, gates the trim that follows; this
        // check-then-trim step repeats after every read.
        m_nId = GetElementAsInt(XML, "id");
        if( mLastElementFound ) {
            // The string is cut to start one past the returned position, e.g. a position of 5
            // keeps XML.substring(6); a -1 result leaves the string as it is.
            int nPosition = FindLastIndexOfElement(XML, "id");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sStringId = GetElement(XML, "stringId");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "stringId");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sUserId = GetElement(XML, "userId");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "userId");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sLastName = GetElement(XML, "lastName");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "lastName");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sFirstName = GetElement(XML, "firstName");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "firstName");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sDisplayName = GetElement(XML, "displayName");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "displayName");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sLastNameAscii = GetElement(XML, "lastNameAscii");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "lastNameAscii");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sFirstNameAscii = GetElement(XML, "firstNameAscii");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "firstNameAscii");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sDisplayNameAscii = GetElement(XML, "displayNameAscii");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "displayNameAscii");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // The three boolean flags use GetElementAsBool and the three int fields use
        // GetElementAsInt, matching the text the serializer wrote for them.
        m_bIsFavorite = GetElementAsBool(XML, "isFavorite");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "isFavorite");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sAggregate = GetElement(XML, "aggregate");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "aggregate");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sWebSite = GetElement(XML, "webSite");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "webSite");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sCallingPartyRingtone = GetElement(XML, "callingPartyRingtone");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "callingPartyRingtone");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sCalledPartyRingtone = GetElement(XML, "calledPartyRingtone");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "calledPartyRingtone");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sGroup = GetElement(XML, "group");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "group");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_bIsBuddy = GetElementAsBool(XML, "isBuddy");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "isBuddy");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // URI is the last scalar before the number list, and trimming past it makes the list
        // lookup start after it.
        m_sURI = GetElement(XML, "URI");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "URI");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }

        // The list's inner fragment is kept in sNumberListObject and parsed on its own, apart from
        // the trimmed outer string used by the scalar reads that follow.
        String sNumberListObject = GetElement(XML, "numberList");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "numberList");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // GetElements runs on the captured fragment even when numberList was missing; m_NumberList
        // is replaced only when this second lookup reports a find and returns a non-null array.
        String []numberListObjects = GetElements(sNumberListObject, "number");
        if( mLastElementFound ) {
            if( null != numberListObjects ) {
                // The array is sized to the number of fragments returned, and each slot gets a
                // fresh ContactNumber built from its own fragment, so every entry is non-null
                // after parsing.
                m_NumberList = new ContactNumber[numberListObjects.length];
                for(int nPosition = 0; nPosition < numberListObjects.length; ++nPosition ) {
                    m_NumberList[nPosition] = new ContactNumber();
                    m_NumberList[nPosition].DeserializeProperties(numberListObjects[nPosition]);
                }
            }
        }

        m_sRingToneFilePath = GetElement(XML, "ringToneFilePath");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "ringToneFilePath");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sImageFilePath = GetElement(XML, "imageFilePath");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "imageFilePath");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sNotes = GetElement(XML, "notes");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "notes");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sPrimary = GetElement(XML, "primary");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "primary");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_bIsSuperPrimary = GetElementAsBool(XML, "isSuperPrimary");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "isSuperPrimary");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sShortForm = GetElement(XML, "shortForm");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "shortForm");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }

        // Properties are captured and parsed the same way as the number list, into fresh
        // SingleProperty objects.
        String sPropertyListObject = GetElement(XML, "properties");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "properties");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        String []propertyListObjects = GetElements(sPropertyListObject, "property");
        if( mLastElementFound ) {
            if( null != propertyListObjects ) {
                m_Properties = new SingleProperty[propertyListObjects.length];
                for(int nPosition = 0; nPosition < propertyListObjects.length; ++nPosition ) {
                    m_Properties[nPosition] = new SingleProperty();
                    m_Properties[nPosition].DeserializeProperties(propertyListObjects[nPosition]);
                }
            }
        }

        // details is rebuilt only when the element is found and its content is not an empty
        // string; an empty details element leaves m_Details as it was.
        String sDetailsObject = GetElement(XML, "details");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "details");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
            if( !sDetailsObject.equals("") ) {
                m_Details = new ContactDetails();
                m_Details.DeserializeProperties(sDetailsObject);
            }
        }

        // The data source is mapped through fromString only when the element is found, so unknown
        // text becomes UNDEFINED, while a missing element leaves m_eDataSource unchanged, which is
        // null on a new contact.
        String sDataSource = GetElement(XML, "dataSource");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "dataSource");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
            m_eDataSource = ContactDataSource.fromString(sDataSource);
        }
        m_nSearchRequestId = GetElementAsInt(XML, "searchRequestId");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "searchRequestId");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_nResultCount = GetElementAsInt(XML, "resultCount");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "resultCount");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_bVip = GetElementAsBool(XML, "vip");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "vip");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // Copies the current found flag right after the vip read, so a contact read from XML
        // without vip keeps m_bVipSpecified false and leaves vip out again when re-serialized.
        m_bVipSpecified = mLastElementFound;
        m_sXmppId = GetElement(XML, "xmppId");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "xmppId");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        m_sEmail = GetElement(XML, "email");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "email");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        // Handles are captured and parsed like the number list, into fresh ContactHandle objects.
        String sHandleListObject = GetElement(XML, "handleList");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "handleList");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
        }
        String []handleListObjects = GetElements(sHandleListObject, "handle");
        if( mLastElementFound ) {
            if( null != handleListObjects ) {
                m_HandleList = new ContactHandle[handleListObjects.length];
                for(int nPosition = 0; nPosition < handleListObjects.length; ++nPosition ) {
                    m_HandleList[nPosition] = new ContactHandle();
                    m_HandleList[nPosition].DeserializeProperties(handleListObjects[nPosition]);
                }
            }
        }
    }
}
