/*
 * Presence-category response returning UserPresentity objects. Each is serialized inside its own
 * repeated userPresentity element and rebuilt from that element's body on read. Null array entries
 * are skipped when writing, so the array read back can be shorter than the one written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetUserPresentityResponse extends BaseResponse
{
    public GetUserPresentityResponse()
    {
        mCategory = MessageCategory.PRESENCE;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_UserPresentity != null)
        {
            for (UserPresentity x : m_UserPresentity)
            {
                if (x != null)
                {
                    writer.WriteStartElement("userPresentity");
                    x.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "userPresentity");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "userPresentity", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // Sized by element count; for example, two userPresentity elements give two
                // entries, each parsed by its own UserPresentity.DeserializeProperties call.
                m_UserPresentity = new UserPresentity[dataArray.length];
                for (int j = 0; j < dataArray.length; j++) {
                    m_UserPresentity[j] = new UserPresentity();
                    m_UserPresentity[j].DeserializeProperties(dataArray[j]);
                }
            }
        }
    }


    public UserPresentity[] m_UserPresentity;
}
