/*
 * Request for a page of contacts in the CONTACTS category, giving a start index and a count.
 * SerializeProperties always writes start and then count. DeserializeProperties reads them in that
 * order, cutting the input past start before it looks for count.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetContactListRequest extends BaseRequest
{
    public GetContactListRequest()
    {
        mCategory = MessageCategory.CONTACTS;
        m_nStart = 0;
        // A new request sends start 0 and count -1 unless the caller changes them; both are
        // written even at these values.
        m_nCount = -1;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("start", Integer.toString(m_nStart));
        writer.WriteElementString("count", Integer.toString(m_nCount));
    }

    public void DeserializeProperties(String strXml)
    {
        m_nStart = GetElementAsInt(strXml, "start");
        if(mLastElementFound != false)
        {
            int posStart = FindLastIndexOfElement(strXml, "start");
            if(posStart != -1)
            {
                posStart = posStart + 1;
                strXml = strXml.substring(posStart);
            }
        }

        // This lookup runs on the string left after start was cut away, so count must follow start
        // in the input to be found.
        m_nCount = GetElementAsInt(strXml, "count");
        if(mLastElementFound != false)
        {
            int posCount = FindLastIndexOfElement(strXml, "count");
            if(posCount != -1)
            {
                posCount = posCount + 1;
                strXml = strXml.substring(posCount);
            }
        }
    }

    public int m_nStart;

    public int m_nCount;
}
