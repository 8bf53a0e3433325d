/*
 * Voicemail request naming a single message by its VMMMessageId, written unconditionally and read
 * back with one element lookup.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMMessageFileRequest extends BaseRequest
{
    // Member variables.
    public String m_sVMMMessageId;

    // Constructor
    public VMMMessageFileRequest()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("VMMMessageId", m_sVMMMessageId);
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;

        // No flag records whether the element was present; the field takes whatever the lookup
        // returns.
        m_sVMMMessageId = GetElement(xml, "VMMMessageId");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "VMMMessageId");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
    }

}
