/*
 * Reply to a session accept that holds only the connection id, which it writes and reads as the
 * single connectionId element in the session category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AcceptSessionResponse extends BaseResponse
{
    /**
     * Session identifier on which an operation will be performed.
     */
    public int m_nConnectionId = -1;

    public AcceptSessionResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // With no id set, the default -1 is written as the text -1.
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nConnectionId = GetElementAsInt(sXml, "connectionId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "connectionId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
