/*
 * Media-category request that names a call by connection id plus a session id. SerializeProperties
 * writes connectionId then sessionId. DeserializeProperties parses them as integers in the same
 * order, cutting the XML past the first so the second lookup sees only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendVideoKeyFrameRequest extends BaseRequest
{
    /**
     * Starts at -1 until assigned; a parsed value overwrites it during deserialization.
     */
    public int m_nConnectionId = -1; ///< connection id of the call
    public int m_nSessionId = -1; ///< session id

    public SendVideoKeyFrameRequest()
    {
        mCategory = MessageCategory.MEDIA;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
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
        // When connectionId is present, sessionId is found only if it comes after connectionId in
        // the XML.
        m_nSessionId = GetElementAsInt(header_xml, "sessionId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "sessionId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
