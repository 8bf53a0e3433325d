/*
 * A HISTORY-category message that carries one CallHistoryData wrapped in a callHistoryEntry
 * element. A null entry writes nothing. On input, the entry is built only when the wrapper is
 * found and its content is not empty.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryEntryEvent extends BaseMessage
{
    public CallHistoryData m_CallHistoryEntry;

    public CallHistoryEntryEvent()
    {
        mCategory = MessageCategory.HISTORY;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_CallHistoryEntry != null)
        {
            xmlWriter.WriteStartElement("callHistoryEntry");
            m_CallHistoryEntry.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String s)
    {
        String sContent = GetElement(s, "callHistoryEntry");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "callHistoryEntry");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            // An empty callHistoryEntry element leaves m_CallHistoryEntry unchanged, so it stays
            // null on a fresh event.
            if (!sContent.equals(""))
            {
                m_CallHistoryEntry = new CallHistoryData();
                m_CallHistoryEntry.DeserializeProperties(sContent);
            }
        }
    }
}
