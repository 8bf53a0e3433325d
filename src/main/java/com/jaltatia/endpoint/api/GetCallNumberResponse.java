/*
 * Reply carrying a single integer call number as the callNum element, under the ACTIVITY category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetCallNumberResponse extends BaseResponse
{
    public GetCallNumberResponse()
    {
        mCategory = MessageCategory.ACTIVITY;
        // A fresh response holds -1, and that is what gets serialized until DeserializeProperties
        // or a caller assigns another value.
        m_nCallNum = -1;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("callNum", Integer.toString(m_nCallNum));
    }

    public void DeserializeProperties(String strXml)
    {
        // The mLastElementFound flag left by this lookup tells whether callNum was present.
        m_nCallNum = GetElementAsInt(strXml, "callNum");
        if(mLastElementFound != false)
        {
            int posCallNum = FindLastIndexOfElement(strXml, "callNum");
            if(posCallNum != -1)
            {
                posCallNum = posCallNum + 1;
                strXml = strXml.substring(posCallNum);
            }
        }
    }

    public int m_nCallNum;
}
