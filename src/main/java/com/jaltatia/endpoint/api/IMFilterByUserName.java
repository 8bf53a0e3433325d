/*
 * Filters instant messages by user name, with an optional cap on how many recent messages apply.
 * The cap is written only when its Specified flag is set, and reading it back sets that flag from
 * whether the element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IMFilterByUserName extends XMLObject
{
    public String m_sUserName;
    public int m_nMostRecentMessagesLimit;   // Optional field, limits the number of the most recent messages. Set to -1 for no limits.
    public boolean m_bMostRecentMessagesLimitSpecified;
    
    public IMFilterByUserName()
    {
        // -1 means no limit; the value is sent only when m_bMostRecentMessagesLimitSpecified is
        // also true.
        m_nMostRecentMessagesLimit = -1;
        m_bMostRecentMessagesLimitSpecified = false;
    }
    
    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        API_Writer.WriteElementString("userName", m_sUserName);
        if (m_bMostRecentMessagesLimitSpecified)
            API_Writer.WriteElementString("mostRecentMessagesLimit", Integer.toString(m_nMostRecentMessagesLimit));
    }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        int startIndex;
        
        m_sUserName = GetElement(xmlData,"userName");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"userName");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // Assigned even when the element is absent, so after reading input without it the value is
        // whatever GetElementAsInt returns, not -1, and the flag becomes false.
        m_nMostRecentMessagesLimit = GetElementAsInt(xmlData,"mostRecentMessagesLimit");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"mostRecentMessagesLimit");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bMostRecentMessagesLimitSpecified = mLastElementFound;
    }
}
