/*
 * SBM-category event describing a button's LED state and icon, or asking for all LED icons to be
 * updated. Four elements are written unconditionally: buttonId, buttonLEDState, buttonIcon and
 * updateAll. DeserializeProperties reads them back in that order, and each lookup runs on the text
 * left after the previous element it found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendSBMLedStateEvent extends BaseMessage
{
    /**
     * Starts at -1, like the other integer fields, until set or deserialized.
     */
    public int m_nButtonId = -1; ///< LED id
    public int m_nButtonLEDState = -1; ///< LED state
    public int m_nButtonIcon = -1; ///< Button icon.
    /**
     * Written as true or false through Boolean.toString and read back with GetElementAsBool.
     */
    public boolean m_bUpdateAll = false; ///< update all the LED icons

    public SendSBMLedStateEvent()
    {
        mCategory = MessageCategory.SBM;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("buttonId", Integer.toString(m_nButtonId));
        writer.WriteElementString("buttonLEDState", Integer.toString(m_nButtonLEDState));
        writer.WriteElementString("buttonIcon", Integer.toString(m_nButtonIcon));
        writer.WriteElementString("updateAll", Boolean.toString(m_bUpdateAll));
    }

    public void DeserializeProperties(String header_xml)
    {
        m_nButtonId = GetElementAsInt(header_xml, "buttonId");
        if(mLastElementFound)
        {
            // Cutting here makes order significant: buttonLEDState, buttonIcon and updateAll must
            // follow buttonId in the XML for the later lookups to find them.
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "buttonId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_nButtonLEDState = GetElementAsInt(header_xml, "buttonLEDState");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "buttonLEDState");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_nButtonIcon = GetElementAsInt(header_xml, "buttonIcon");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "buttonIcon");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_bUpdateAll = GetElementAsBool(header_xml, "updateAll");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "updateAll");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
