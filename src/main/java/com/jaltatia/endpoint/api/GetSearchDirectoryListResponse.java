/*
 * Configuration-category response holding one optional SearchDirectorySettings. It is written
 * inside a searchDirList element and read back by passing that element's body to
 * SearchDirectorySettings.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSearchDirectoryListResponse extends BaseResponse
{
    public GetSearchDirectoryListResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_SearchDirList != null)
        {
            writer.WriteStartElement("searchDirList");
            m_SearchDirList.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "searchDirList");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "searchDirList");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            // An empty searchDirList body builds no settings object, and neither does an absent
            // element, so m_SearchDirList stays null on a fresh instance.
            if (!data.equals(""))
            {
                m_SearchDirList = new SearchDirectorySettings();
                m_SearchDirList.DeserializeProperties(data);
            }
        }
    }


    public SearchDirectorySettings m_SearchDirList;
}
