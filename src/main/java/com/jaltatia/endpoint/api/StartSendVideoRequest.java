/*
 * Media-category request naming a connection and a list of session ids. Each id in m_nSessionIds
 * is written as its own sessionIds element, and deserialization collects all such elements into a
 * new int array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartSendVideoRequest extends BaseRequest {

    public int 			m_nConnectionId = -1;
    public int[]		m_nSessionIds;

    public StartSendVideoRequest() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        // Example: ids {3, 7} produce two sessionIds elements with the texts 3 and 7, while a null
        // array writes none.
        if(m_nSessionIds != null)
            for(int item: m_nSessionIds)
                writer.WriteElementString("sessionIds", Integer.toString(item));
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
        String[] results = GetElements(xdoc, "sessionIds");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElementsList(xdoc, "sessionIds", 0);
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            if(results != null) {
                m_nSessionIds = new int[results.length];
                for(int i = 0; i < results.length; i++)
                {
                    // Integer.parseInt throws NumberFormatException if an element's text is not a
                    // decimal integer, which aborts the rest of deserialization.
                    m_nSessionIds[i] = Integer.parseInt(results[i]);
                }
            }
        }
    }
}
