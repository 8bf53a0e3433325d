package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Event sent when the user's registration status changes
 * or when registration status as a result of a login request has a
 * negative response (failure).
 */
public class LoginStatusEvent extends BaseMessage {

    /*
     * Creates a new instance of LoginStatusEvent
     */
    public LoginStatusEvent() {
        // Category is assigned after super() so it replaces any value the base constructor set;
        // every LoginStatusEvent is tagged REGISTRATION.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "bool"
        xml.WriteElementString("registered", Boolean.toString(m_bRegistered));
        
        // "bool"
        xml.WriteElementString("inactive", Boolean.toString(m_bInactive));
        
        // "bool"
        xml.WriteElementString("multipleContactsRegistered", Boolean.toString(m_bMultipleContactsRegistered));
        
        // "unsignedInt"
        xml.WriteElementString("countMultipleContactsRegistered", Integer.toString(m_nCountMultipleContactsRegistered));
        
        // "string"
        xml.WriteElementString("userName", m_sUserName);
        
        // "string"
        xml.WriteElementString("prevUserName", m_sPrevUserName);
        
        // "unsignedInt"
        xml.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
        // statusCode is written even when StatusCodeSpecified is false, so readers must check this
        // flag rather than whether the element is present. The flag's element name starts with a
        // capital S, and DeserializeProperties reads it back under that exact spelling.
        xml.WriteElementString("StatusCodeSpecified", Boolean.toString(m_bStatusCodeSpecified));
        
        // "LoginType"
        xml.WriteElementString("type", m_sType);
        
        // "string"
        if (m_bServerVersionSpecified) 
        {
            // serverVersion and phoneName are optional: each is written only when its Specified
            // flag is set. On reading, each flag is rebuilt from whether the element was found.
            xml.WriteElementString("serverVersion", m_sServerVersion);
        }
        
        // "string"
        if (m_bPhoneNameSpecified) 
        {
            xml.WriteElementString("phoneName", m_sPhoneName);
        }
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "bool"
        m_bRegistered = GetElementAsBool(xml, "registered");
        // Elements are read in the order they are written. After a match, the text is cut to start
        // one character past the index FindLastIndexOfElement returns, so each later lookup
        // searches only what follows. Reordering these blocks or the writes above can make later
        // fields miss their elements. If an element is absent, the text is left whole for the next
        // lookup.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "registered");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "bool"
        m_bInactive = GetElementAsBool(xml, "inactive");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "inactive");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "bool"
        m_bMultipleContactsRegistered = GetElementAsBool(xml, "multipleContactsRegistered");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "multipleContactsRegistered");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "unsignedInt"
        m_nCountMultipleContactsRegistered = GetElementAsInt(xml, "countMultipleContactsRegistered");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "countMultipleContactsRegistered");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "string"
        m_sUserName = GetElement(xml, "userName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "userName");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "string"
        m_sPrevUserName = GetElement(xml, "prevUserName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "prevUserName");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "unsignedInt"
        m_nStatusCode = GetElementAsInt(xml, "statusCode");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "statusCode");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "bool"
        m_bStatusCodeSpecified = GetElementAsBool(xml, "StatusCodeSpecified");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "StatusCodeSpecified");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "LoginType"
        m_sType = GetElement(xml, "type");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "type");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "string"
        m_sServerVersion = GetElement(xml, "serverVersion");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "serverVersion");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        // The flag mirrors whether serverVersion was present, so serializing this object again
        // writes the element only if it was received.
        m_bServerVersionSpecified = mLastElementFound;
        
        // "string"
        m_sPhoneName = GetElement(xml, "phoneName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "phoneName");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        // As with serverVersion, phoneName is written back only when it was present in the input.
        m_bPhoneNameSpecified = mLastElementFound;
    }
    
    /** "bool" true if the user is registered with the server.
      */
    public boolean m_bRegistered = false;
    
    /** "bool" true if the user is unregistered by the server.
      */
    public boolean m_bInactive = false;
    
    /** "bool" true if the user is registered to the server with more than one device.
      */
    public boolean m_bMultipleContactsRegistered = false;
    
    /** "unsignedInt" Specifies the number of contacts currently registered
      */
    public int m_nCountMultipleContactsRegistered = 0;
    
    /** "string" The user name of the user currently (or most recently) logged in. To determine whether a user is logged in, query the Registered status bit.
      */
    public String m_sUserName;
    
    /** "string" The previous user name.
      */
    public String m_sPrevUserName;
    
    /** "unsignedInt" Specifies the reason for login failure.
      */
    public int m_nStatusCode = 0;
    
    /** Used to indicate if the parameter StatusCode is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bStatusCodeSpecified = false;
    
    /** LoginType - Type of signaling that is used with this login.
      */
    public String m_sType;
    
    /** "string" Specifies the version of the server to which the client is registered.
      */
    public String m_sServerVersion;
    
    /** Used to indicate if the parameter ServerVersion is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bServerVersionSpecified = false;
    
    /** "string" Specifies the phone name as received from the server.
      */
    public String m_sPhoneName;
    
    /** Used to indicate if the parameter PhoneName is set. 
<P>
                Range:[false..true].
      */
    public boolean m_bPhoneNameSpecified = false;
}
