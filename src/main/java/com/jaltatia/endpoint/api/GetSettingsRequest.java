/*
 * Configuration-category request listing plain strings, each in a repeated data element. The
 * strings are copied into and out of the XML with no further parsing.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSettingsRequest extends BaseRequest
{
    public GetSettingsRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_sData != null)
        {
            for (String x : m_sData)
            {
                // A null entry produces no element, so it is dropped rather than sent as empty
                // data.
                if (x != null)
                    writer.WriteElementString("data", x);
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "data");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "data", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // Copies the element bodies one by one into a fresh array sized to the element
                // count.
                m_sData = new String[dataArray.length];
                for (int j = 0; j < dataArray.length; j++)
                    m_sData[j] = dataArray[j];
            }
        }
    }


    public String[] m_sData;
}
