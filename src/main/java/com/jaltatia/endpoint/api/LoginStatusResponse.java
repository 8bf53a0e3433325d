package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Response indicating the user's current registration status.
 */
public class LoginStatusResponse extends BaseResponse {

    /*
     * Creates a new instance of LoginStatusResponse
     */
    public LoginStatusResponse() {
        // Carries the first six LoginStatusEvent fields under the same element names and in the
        // same order. It has no status code, login type, server version or phone name.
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
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "bool"
        m_bRegistered = GetElementAsBool(xml, "registered");
        // Each found element cuts the text to start one character past its last index, so later
        // lookups search only the rest. The reads must keep the order of the writes in
        // SerializeProperties. A missing element leaves the text unchanged.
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
}
