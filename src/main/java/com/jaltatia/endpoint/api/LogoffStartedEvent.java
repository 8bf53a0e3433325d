package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Event sent when a logoff has started. It indicates whether or not
 * the terminal has been unregistered.
 */
public class LogoffStartedEvent extends BaseMessage {

    /*
     * Creates a new instance of LogoffStartedEvent
     */
    public LogoffStartedEvent() {
        // Defaults are userLogoff true and unregistered false. These are serialized unless the
        // sender sets them.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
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
        m_bUserLogoff = GetElementAsBool(xml, "userLogoff");
        // userLogoff must precede unregistered in the text. A match trims the text past the
        // element so the next lookup searches only what follows it.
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
    
    /** "bool" true if this log off is a result of the user pressing the Logout button.
      */
    public boolean m_bUserLogoff = true;
    
    /** "bool" true if the phone is not registered with the server.
      */
    public boolean m_bUnregistered = false;
}
