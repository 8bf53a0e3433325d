/*
 * Application-category event identifying a button by an integer id and a type string.
 * SerializeProperties writes buttonId then buttonType. DeserializeProperties reads them in that
 * order, trimming the XML past buttonId before looking up buttonType.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendSBMButtonActivateEvent extends BaseMessage
{
    /**
     * Starts at -1 until set; after deserialization it takes the value GetElementAsInt returns.
     */
    public int m_nButtonId = -1; ///< button id
    public String m_sButtonType; ///< button type

    public SendSBMButtonActivateEvent()
    {
        mCategory = MessageCategory.APPLICATION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("buttonId", Integer.toString(m_nButtonId));
        writer.WriteElementString("buttonType", m_sButtonType);
    }

    public void DeserializeProperties(String header_xml)
    {
        m_nButtonId = GetElementAsInt(header_xml, "buttonId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "buttonId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        // Searches only what follows buttonId when that element was found, otherwise the full XML.
        m_sButtonType = GetElement(header_xml, "buttonType");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "buttonType");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
