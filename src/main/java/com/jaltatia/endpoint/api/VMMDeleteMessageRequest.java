/*
 * Voicemail request carrying the ids of messages to delete. Each non-null id is written as its own
 * VMMMessageId element, and reading collects them back into a fresh array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMDeleteMessageRequest extends BaseRequest
{
    // Member variables.
    public String[] m_sVMMMessageId;

    // Constructor
    public VMMDeleteMessageRequest()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // A null array writes nothing, and null entries are skipped, so three ids with one null
        // produce two elements.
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

        // All VMMMessageId values are fetched in one call and copied into a new array of the same
        // length. The field is replaced only when the lookup reports a match and returns a
        // non-null array.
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
