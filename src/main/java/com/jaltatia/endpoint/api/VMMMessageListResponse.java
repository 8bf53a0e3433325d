/*
 * Voicemail response carrying the message list as a list element that wraps one header element per
 * VMMMessageHeader. Serialization skips null headers and omits the list element entirely when
 * m_List is null. Deserialization extracts the list body, then builds a new header object from
 * each header element inside it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMMessageListResponse extends BaseResponse
{
    // Member variables.
    public VMMMessageHeader[] m_List;

    // Constructor
    public VMMMessageListResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_List != null)
        {
            writer.WriteStartElement("list");
            for (VMMMessageHeader e : m_List)
            {
                if (e != null)
                {
                    // Each header gets its own wrapper element, so its fields stay separate from
                    // those of the next header.
                    writer.WriteStartElement("header");
                    e.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;
        int idx;
        String[] arr;
        String elementXml;

        elementXml = GetElement(xml, "list");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "list");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        // Headers are searched in the extracted list body, not in the trimmed document. Each one
        // is parsed by its own VMMMessageHeader, so a list holding three headers yields a
        // three-entry array.
        arr = GetElements(elementXml, "header");
        if (mLastElementFound)
        {
            if (arr != null)
            {
                m_List = new VMMMessageHeader[arr.length];
                for (idx = 0; idx < arr.length; idx++)
                {
                   m_List[idx] = new VMMMessageHeader();
                   m_List[idx].DeserializeProperties(arr[idx]);
                }
            }
        }
    }

}
