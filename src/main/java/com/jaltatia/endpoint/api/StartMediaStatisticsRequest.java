/*
 * Media-category request naming a single connection id; SerializeProperties always writes it, and
 * DeserializeProperties overwrites the field with the parsed connectionId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMediaStatisticsRequest extends BaseRequest {

    /**
     * Starts at -1, so a request sent without setting it carries the text -1.
     */
    public int 	m_nConnectionId = -1;

    public StartMediaStatisticsRequest() {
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
