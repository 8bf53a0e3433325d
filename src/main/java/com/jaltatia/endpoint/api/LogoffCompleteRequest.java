package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Logoff completion request, carrying the user id and a return code.
 */
public class LogoffCompleteRequest extends BaseRequest {

    /*
     * Creates a new instance of LogoffCompleteRequest
     */
    public LogoffCompleteRequest() {
        // The default returnCode of -1 is serialized as "-1" unless the caller sets one.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "string"
        xml.WriteElementString("userId", m_sUserId);
        
        // "int"
        xml.WriteElementString("returnCode", Integer.toString(m_nReturnCode));
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "string"
        m_sUserId = GetElement(xml, "userId");
        // userId is read before returnCode, matching the write order. A match trims the text past
        // the element so the returnCode lookup searches only what follows.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "userId");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
        
        // "int"
        m_nReturnCode = GetElementAsInt(xml, "returnCode");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "returnCode");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
    }
    
    /** "string" Specifies the login code associated with the phone.
      */
    public String m_sUserId;
    
    /** "int" Specifies the return code.
      */
    public int m_nReturnCode = -1;
}
