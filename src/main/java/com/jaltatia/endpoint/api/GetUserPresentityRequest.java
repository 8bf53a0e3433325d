/*
 * Presence-category request naming users by string id, one repeated userId element per id. Null
 * ids are skipped on write, and each element found is copied back verbatim on read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetUserPresentityRequest extends BaseRequest
{
    public GetUserPresentityRequest()
    {
        mCategory = MessageCategory.PRESENCE;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_sUserId != null)
        {
            for (String x : m_sUserId)
            {
                if (x != null)
                    writer.WriteElementString("userId", x);
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "userId");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "userId", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // The array is built fresh from the elements found, so an incoming message
                // replaces any earlier array. When none are found, the field stays as it was.
                m_sUserId = new String[dataArray.length];
                for (int j = 0; j < dataArray.length; j++)
                    m_sUserId[j] = dataArray[j];
            }
        }
    }


    public String[] m_sUserId;
}
