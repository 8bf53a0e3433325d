/*
 * Session-category response carrying one connectionId element, written by SerializeProperties and
 * parsed back as an integer by DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendIMMessageResponse extends BaseResponse
{
    /**
     * Starts at -1; after deserialization it holds whatever GetElementAsInt returned.
     */
    public int m_nConnectionId = -1; ///< connection id of the call
    
    public SendIMMessageResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }

    public void DeserializeProperties(String header_xml)
    {
        m_nConnectionId = GetElementAsInt(header_xml, "connectionId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "connectionId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
