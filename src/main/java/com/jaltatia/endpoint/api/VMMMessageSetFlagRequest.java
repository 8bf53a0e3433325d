/*
 * Voicemail request that sets or clears one flag on one message, carrying the message id, the flag
 * and the value to apply. The id and value are always written, and the flag only when non-null, as
 * its lower-case text. Reading goes VMMMessageId, flag, value, trimming past each element found,
 * and turns the flag text back into an enum with VMMMessageFlagType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMMessageSetFlagRequest extends BaseRequest
{
    // Member variables.
    public String m_sVMMMessageId;
    public VMMMessageFlagType m_eFlag;
    public boolean m_bValue;

    // Constructor
    public VMMMessageSetFlagRequest()
    {
        // m_bValue defaults to false, while m_eFlag stays null, which keeps the flag element out
        // of the output until a flag is chosen.
        m_bValue = false;
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("VMMMessageId", m_sVMMMessageId);
        if (m_eFlag != null)
        {
            writer.WriteElementString("flag", m_eFlag.toString());
        }
        writer.WriteElementString("value", Boolean.toString(m_bValue));
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;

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

        String elementXml_flag;
        elementXml_flag = GetElement(xml, "flag");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "flag");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
            // Conversion runs only when a flag element was found, so an absent flag leaves m_eFlag
            // as it was and unknown text becomes UNDEFINED.
            m_eFlag = VMMMessageFlagType.fromString(elementXml_flag);
        }

        m_bValue = GetElementAsBool(xml, "value");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "value");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
    }

}
