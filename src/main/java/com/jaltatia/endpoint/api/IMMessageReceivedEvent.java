/*
 * Delivers a received instant message for an IM connection in the SESSION category. The connection
 * ID and the message text are written every time, and they are read back in that order, with the
 * input cut after each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

// message sent to an individual person,
// or a group chat
public class IMMessageReceivedEvent extends BaseMessage
{
    public int m_nConnectionId;      // The connection ID of the IM session that changed.
    public String  m_sMessage;       // The IM message.

    public IMMessageReceivedEvent()
    {
        // Holds -1 until it is set or deserialized; GetElementAsInt's result replaces it even when
        // connectionId is missing.
        m_nConnectionId = -1;

        mCategory = MessageCategory.SESSION;
    }
    
    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        API_Writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        API_Writer.WriteElementString("message", m_sMessage);
    }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        int startIndex;
        
        m_nConnectionId = GetElementAsInt(xmlData,"connectionId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"connectionId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // When connectionId was found, this lookup searches only the text after it, so the message
        // must follow it.
        m_sMessage = GetElement(xmlData,"message");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"message");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
    }
}
