/*
 * Request for a single contact identified by an integer id, sent as the id element in the CONTACTS
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetContactRequest extends BaseRequest
{
    public GetContactRequest()
    {
        mCategory = MessageCategory.CONTACTS;
        // A new request sends -1 unless the caller sets m_nId, because the id element is written
        // on every call.
        m_nId = -1;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("id", Integer.toString(m_nId));
    }

    public void DeserializeProperties(String strXml)
    {
        m_nId = GetElementAsInt(strXml, "id");
        if(mLastElementFound != false)
        {
            int posId = FindLastIndexOfElement(strXml, "id");
            if(posId != -1)
            {
                posId = posId + 1;
                strXml = strXml.substring(posId);
            }
        }
    }

    public int m_nId;
}
