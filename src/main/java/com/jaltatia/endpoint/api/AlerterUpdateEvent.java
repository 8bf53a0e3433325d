/*
 * Feature-category message holding a ringer state number and a continuous flag, written as two
 * elements and read back in the same order, with each successful read trimming the input past that
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AlerterUpdateEvent extends BaseMessage {

    /**
     * Starts at -1, but DeserializeProperties overwrites it with whatever GetElementAsInt returns,
     * whether or not the element is found.
     */
    public int m_nRingerState = -1;

    public boolean m_bContinuous = false;

    public AlerterUpdateEvent() {
        super();
        mCategory = MessageCategory.FEATURE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("RingerState", Integer.toString(m_nRingerState));

        writer.WriteElementString("continuous", Boolean.toString(m_bContinuous));

    }

    @Override
    public void DeserializeProperties(String xmlProperties)
    {
        // The element name, capital R included, must match the one SerializeProperties writes.
        m_nRingerState = this.GetElementAsInt(xmlProperties, "RingerState");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "RingerState");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_bContinuous = this.GetElementAsBool(xmlProperties, "continuous");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "continuous");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }
    }
}
