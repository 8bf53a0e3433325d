/*
 * Holds a list of call history records and a flag marking the list as partial. The records are
 * written as repeated callHistoryData siblings, skipping nulls, and then the flag is written.
 * DeserializeProperties parses each record fragment into a new CallHistoryData, cuts the input
 * past the last record, and reads partialListSent from what remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryList extends XMLObject
{
    public CallHistoryData[] m_CallHistoryData;
    /**
     * Written as "false" unless set.
     */
    public boolean m_bPartialListSent = false;

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_CallHistoryData != null)
        {
            for (CallHistoryData data : m_CallHistoryData)
            {
                if (data != null)
                {
                    xmlWriter.WriteStartElement("callHistoryData");
                    data.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }
        xmlWriter.WriteElementString("partialListSent", Boolean.toString(m_bPartialListSent));
    }

    @Override
    public void DeserializeProperties(String s)
    {
        String[] saContents = GetElements(s, "callHistoryData");
        if (mLastElementFound)
        {
            // Cutting past the whole list keeps the flag lookup from scanning inside nested record
            // content.
            int nIndex = FindLastIndexOfElementsList(s, "callHistoryData", 0);
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            if (saContents != null)
            {
                // The array length is the number of fragments found, not the length of the array
                // that was serialized.
                m_CallHistoryData = new CallHistoryData[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    m_CallHistoryData[i] = new CallHistoryData();
                    m_CallHistoryData[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        // The flag is assigned whether or not the element exists.
        m_bPartialListSent = GetElementAsBool(s, "partialListSent");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "partialListSent");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
