/*
 * Session-category response holding an array of SessionInformation entries. Each entry is written
 * as its own repeated sessionList element and read back as one object per element. Null entries
 * are skipped on write, so a round trip can return a shorter array than the one sent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSessionListResponse extends BaseResponse
{
    public GetSessionListResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_SessionList != null)
        {
            for (SessionInformation x : m_SessionList)
            {
                if (x != null)
                {
                    writer.WriteStartElement("sessionList");
                    x.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "sessionList");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "sessionList", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // The array length matches the number of sessionList elements found. For example,
                // three elements give a three-entry array, each entry filled by its own
                // SessionInformation.DeserializeProperties call.
                m_SessionList = new SessionInformation[dataArray.length];
                for (int j = 0; j < dataArray.length; j++) {
                    m_SessionList[j] = new SessionInformation();
                    m_SessionList[j].DeserializeProperties(dataArray[j]);
                }
            }
        }
    }


    public SessionInformation[] m_SessionList;
}
