/*
 * Carries a connection id and a session id as a media-category request, writing both as decimal
 * text elements and reading them back in the same order. DeserializeProperties trims the XML past
 * each element it finds, so the next lookup searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetRemoteAdaptorMetricsRequest extends BaseRequest
{
    public GetRemoteAdaptorMetricsRequest()
    {
        mCategory = MessageCategory.MEDIA;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        // Both ids are written with no condition, so an id that was never assigned goes out as
        // "-1".
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        m_nConnectionId = GetElementAsInt(xmlData, "connectionId");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "connectionId");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }

        m_nSessionId = GetElementAsInt(xmlData, "sessionId");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "sessionId");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }
    }


    /**
     * Starts at -1, which SerializeProperties sends as-is when nothing assigns a different id.
     */
    public int m_nConnectionId = -1;
    public int m_nSessionId = -1;
}
