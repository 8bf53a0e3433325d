/*
 * Voicemail event listing the ids of deleted messages, built on BaseMessage rather than a request
 * or response base. Each non-null id becomes one VMMMessageId element, and reading collects them
 * all into a new array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMMessageDeletedEvent extends BaseMessage
{
    // Member variables.
    public String[] m_sVMMMessageId;

    // Constructor
    public VMMMessageDeletedEvent()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // A null array writes nothing and null entries are skipped, so the element count can be
        // lower than the array length.
        if (m_sVMMMessageId != null)
        {
            for (String s : m_sVMMMessageId)
            {
                if (s != null)
                    writer.WriteElementString("VMMMessageId", s);
            }
        }
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;
        int idx;
        String[] arr;

        // All ids come from one GetElements call. The XML is then trimmed past the index
        // FindLastIndexOfElementsList returns, and the values are copied into a new array of
        // matching length.
        arr = GetElements(xml, "VMMMessageId");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElementsList(xml, "VMMMessageId", 0);
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            if (arr != null)
            {
                m_sVMMMessageId = new String[arr.length];
                for (idx = 0; idx < arr.length; idx++)
                {
                    m_sVMMMessageId[idx] = arr[idx];
                }
            }
        }
    }

}
