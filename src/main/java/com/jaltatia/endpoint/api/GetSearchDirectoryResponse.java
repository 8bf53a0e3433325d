/*
 * Configuration-category response carrying one optional SearchDirectory nested in a searchDir
 * element. Writing skips it when null, and reading passes the element body to a new
 * SearchDirectory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSearchDirectoryResponse extends BaseResponse
{
    public GetSearchDirectoryResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_SearchDir != null)
        {
            writer.WriteStartElement("searchDir");
            m_SearchDir.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "searchDir");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "searchDir");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            // Only a non-empty searchDir body creates the object, so a missing or empty element
            // keeps m_SearchDir as it was, which is null on a new response.
            if (!data.equals(""))
            {
                m_SearchDir = new SearchDirectory();
                m_SearchDir.DeserializeProperties(data);
            }
        }
    }


    public SearchDirectory m_SearchDir;
}
