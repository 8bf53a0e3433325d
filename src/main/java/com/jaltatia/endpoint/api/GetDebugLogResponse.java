/*
 * Reply to a debug log request in the CONFIGURATION category, carrying a count and an optional
 * data string. The count element is always written. The data element is written only when
 * m_bDataSpecified is set, and deserializing sets that flag from whether a data element follows
 * count.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetDebugLogResponse extends BaseResponse
{
    public GetDebugLogResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
        m_nCount = -1;
        // A fresh response writes count -1 and no data element.
        m_bDataSpecified = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("count", Integer.toString(m_nCount));
        if(m_bDataSpecified != false)
        {
            writer.WriteElementString("data", m_sData);
        }
    }

    public void DeserializeProperties(String strXml)
    {
        m_nCount =GetElementAsInt(strXml, "count");
        if(mLastElementFound != false)
        {
            int posCount = FindLastIndexOfElement(strXml, "count");
            if(posCount != -1)
            {
                posCount = posCount + 1;
                strXml = strXml.substring(posCount);
            }
        }

        // When count was found, this search covers only the text after it, so a data element
        // placed before count is not seen.
        m_sData = GetElement(strXml, "data");
        if(mLastElementFound != false)
        {
            int posData = FindLastIndexOfElement(strXml, "data");
            if(posData != -1)
            {
                posData = posData + 1;
                strXml = strXml.substring(posData);
            }
        }
        // A missing data element leaves m_bDataSpecified false, so a later SerializeProperties
        // omits data.
        m_bDataSpecified = mLastElementFound;
    }

    public int m_nCount;

    public String m_sData;

    public boolean m_bDataSpecified;
}
