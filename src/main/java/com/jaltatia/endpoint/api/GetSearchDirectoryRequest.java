/*
 * Configuration-category request that names one search directory by integer id, written as an id
 * text element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSearchDirectoryRequest extends BaseRequest
{
    public GetSearchDirectoryRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("id", Integer.toString(m_nId));
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        m_nId = GetElementAsInt(xmlData, "id");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "id");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }
    }


    /**
     * Starts at -1 and is serialized with no condition, so an unset id is sent as "-1".
     */
    public int m_nId = -1;
}
