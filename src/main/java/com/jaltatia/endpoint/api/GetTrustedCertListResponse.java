/*
 * Security-category response listing certificates as plain strings, written as entry elements that
 * are all nested in one TrustedCerts wrapper. Reading first extracts the wrapper body, then
 * collects the entry elements from that body alone.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetTrustedCertListResponse extends BaseResponse
{
    public GetTrustedCertListResponse()
    {
        mCategory = MessageCategory.SECURITY;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_sTrustedCerts != null)
        {
            writer.WriteStartElement("TrustedCerts");
            for (String x : m_sTrustedCerts)
            {
                if (x != null)
                    writer.WriteElementString("entry", x);
            }
            // The wrapper closes after the loop over every entry, so an array holding only nulls
            // still yields an empty TrustedCerts element.
            writer.WriteEndElement();
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "TrustedCerts");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "TrustedCerts");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }

        // Searches data, not xmlData, so only entries inside the wrapper are picked up.
        String[] dataArray = GetElements(data, "entry");
        if (mLastElementFound && dataArray != null)
        {
            m_sTrustedCerts = new String[dataArray.length];
            for (int j = 0; j < dataArray.length; j++)
                m_sTrustedCerts[j] = dataArray[j];
        }
    }


    public String[] m_sTrustedCerts;
}
