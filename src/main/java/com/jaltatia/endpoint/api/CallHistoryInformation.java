/*
 * Bundles call history records with a next session id for transfer as XML. The records are written
 * as repeated callHistoryData siblings, skipping nulls, followed by nextSessionId.
 * DeserializeProperties reads the record list first, cuts the input past the last record, and then
 * reads nextSessionId from the remainder, so nested record content cannot be mistaken for it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryInformation extends XMLObject
{
    public CallHistoryData[] m_CallHistoryData;
    /**
     * Written as "0" when never set.
     */
    public int m_nNextSessionId = 0;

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
        xmlWriter.WriteElementString("nextSessionId", Integer.toString(m_nNextSessionId));
    }

    @Override
    public void DeserializeProperties(String s)
    {
        String[] saContents = GetElements(s, "callHistoryData");
        if (mLastElementFound)
        {
            // The cut goes past the last callHistoryData sibling, so the nextSessionId lookup only
            // scans the text after the records.
            int nIndex = FindLastIndexOfElementsList(s, "callHistoryData", 0);
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            if (saContents != null)
            {
                // The array is rebuilt from the fragments. Because null records are skipped on
                // output, the count after a round trip can be lower.
                m_CallHistoryData = new CallHistoryData[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    m_CallHistoryData[i] = new CallHistoryData();
                    m_CallHistoryData[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        // The field is assigned even when the element is missing.
        m_nNextSessionId = GetElementAsInt(s, "nextSessionId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "nextSessionId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
