/*
 * Media-category response carrying one connection id, always written as its decimal text and read
 * back with GetElementAsInt into the same field.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMediaSessionResponse extends BaseResponse {

    /**
     * Defaults to -1, and that value is written as-is if nothing assigns the field before
     * serializing.
     */
    public int 	m_nConnectionId = -1;

    public StartMediaSessionResponse() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        m_nConnectionId = GetElementAsInt(xdoc, "connectionId");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "connectionId");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
    }
}
