/*
 * Reports a failed instant message on an IM connection, carrying the connection ID, an error code
 * and a text reason, in the SESSION category. All three elements are written every time, with the
 * numbers as decimal text. DeserializeProperties reads them in that order, trimming the input
 * after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

// message failed to an individual person,
// or a group chat
public class IMMessageFailedEvent extends BaseMessage
{
    public int m_nConnectionId;       // The connection ID of the IM session that changed.
    public int m_nErrorCode;          // The error code for this failure.
    public String  m_sReason;         // Reason for the failure, in text.
    
    public IMMessageFailedEvent()
    {
        // -1 marks both numbers as not set; deserialization replaces them with the parsed values
        // even when an element is missing.
        m_nConnectionId = -1;
        m_nErrorCode = -1;

        mCategory = MessageCategory.SESSION;
    }
    
    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        API_Writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        API_Writer.WriteElementString("errorCode", Integer.toString(m_nErrorCode));
        API_Writer.WriteElementString("reason", m_sReason);
    }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        int startIndex;
        
        // connectionId must come before errorCode and reason in the input, because each match cuts
        // away the text up to it before the next search.
        m_nConnectionId = GetElementAsInt(xmlData,"connectionId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"connectionId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_nErrorCode = GetElementAsInt(xmlData,"errorCode");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"errorCode");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_sReason = GetElement(xmlData,"reason");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"reason");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
    }
}
