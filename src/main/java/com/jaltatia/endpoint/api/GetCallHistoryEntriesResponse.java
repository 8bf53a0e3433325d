/*
 * Holds the reply to a call history query in the HISTORY category. Its one payload is an optional
 * CallHistoryList wrapped in a callHistoryList element. SerializeProperties writes the wrapper
 * only when the list is set. DeserializeProperties rebuilds the list from the wrapper's inner
 * text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetCallHistoryEntriesResponse extends BaseResponse
{
    public GetCallHistoryEntriesResponse()
    {
        mCategory = MessageCategory.HISTORY;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_CallHistoryList != null)
        {
            writer.WriteStartElement("callHistoryList");
            m_CallHistoryList.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String callHistoryListXml = GetElement(strXml, "callHistoryList");
        if(mLastElementFound != false)
        {
            int posCallHistoryListXml = FindLastIndexOfElement(strXml, "callHistoryList");
            if(posCallHistoryListXml != -1)
            {
                posCallHistoryListXml = posCallHistoryListXml + 1;
                strXml = strXml.substring(posCallHistoryListXml);
            }

            // An element that is present but empty builds no list, so m_CallHistoryList keeps
            // whatever it held before, which is null on a fresh response.
            if(!callHistoryListXml.equals(""))
            {
                m_CallHistoryList = new CallHistoryList();
                m_CallHistoryList.DeserializeProperties(callHistoryListXml);
            }
        }
    }

    public CallHistoryList m_CallHistoryList;
}
