package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Logoff request.
 */
public class LogoffRequest extends BaseRequest {

    /*
     * Creates a new instance of LogoffRequest
     */
    public LogoffRequest() {
        // A new request has forceLogoff and userLogoff set to true and unregistered set to false.
        // These defaults are what gets serialized unless the caller changes them.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "bool"
        xml.WriteElementString("forceLogoff", Boolean.toString(m_bForceLogoff));
        
        // "bool"
        xml.WriteElementString("userLogoff", Boolean.toString(m_bUserLogoff));
        
        // "bool"
        xml.WriteElementString("unregistered", Boolean.toString(m_bUnregistered));
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "bool"
        m_bForceLogoff = GetElementAsBool(xml, "forceLogoff");
        // The flags are read in the order they are written: forceLogoff, userLogoff, unregistered.
        // Each match trims the text past that element so the next lookup starts after it. Changing
        // the order on one side only can make later flags miss their elements.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "forceLogoff");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "bool"
        m_bUserLogoff = GetElementAsBool(xml, "userLogoff");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "userLogoff");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "bool"
        m_bUnregistered = GetElementAsBool(xml, "unregistered");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "unregistered");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
    }
    
    /** "bool" true if this log off will not ask for password authentication.
      */
    public boolean m_bForceLogoff = true;
    
    /** "bool" true if this log off is a result of the user pressing the Logout button.
      */
    public boolean m_bUserLogoff = true;
    
    /** "bool" true if the phone is not registered with the server.
      */
    public boolean m_bUnregistered = false;
}
