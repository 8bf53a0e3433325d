/*
 * Media-category request holding an XPath query string and an optional event frequency. The query
 * element is always written, while eventFrequency is written only when its field is non-null. On
 * reading, the frequency goes through MetricSubFrequency.fromString only if its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMetricMonitorRequest extends BaseRequest {

    public String 	m_sXPathQuery;
    public MetricSubFrequency m_eEventFrequency;

    public StartMetricMonitorRequest() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("XPathQuery", m_sXPathQuery);
        if(m_eEventFrequency != null)
            writer.WriteElementString("eventFrequency", m_eEventFrequency.toString());
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        m_sXPathQuery = GetElement(xdoc, "XPathQuery");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "XPathQuery");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        // The query was consumed first and the text trimmed past it, so this lookup sees only what
        // follows.
        String value = GetElement(xdoc, "eventFrequency");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "eventFrequency");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            m_eEventFrequency = MetricSubFrequency.fromString(value);
        }
    }
}
