/*
 * Carries a list of SingleProperty entries for a SIGNAL-category message, nested as property
 * elements inside one eventData element. SerializeProperties writes the wrapper and lets each
 * SingleProperty fill its own property element. DeserializeProperties takes the eventData text,
 * splits it into property elements and rebuilds the array from them.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IPOfficeStatusEvent extends BaseMessage
{
    public SingleProperty[] m_EventData;

    public IPOfficeStatusEvent()
    {
        mCategory = MessageCategory.SIGNAL;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // A null array writes no eventData element at all, and null entries inside the array are
        // skipped, so fewer property elements can be written than the array holds.
        if (m_EventData != null)
        {
            xmlWriter.WriteStartElement("eventData");
            for (SingleProperty nestedField : m_EventData)
            {
                if (nestedField != null)
                {
                    xmlWriter.WriteStartElement("property");
                    nestedField.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xmlText)
    {
        String eventDataElementText = GetElement(xmlText, "eventData");
        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "eventData");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }
        }

        String[] elements;
        // The search for property elements runs on the eventData text only, not on the whole
        // message.
        elements = GetElements(eventDataElementText, "property");

        // When no property elements are found, m_EventData is not cleared and keeps its previous
        // value, which is null on a new event.
        if ((mLastElementFound == true) && (elements != null))
        {
            m_EventData = new SingleProperty[elements.length];
            for (int i = 0; i < elements.length; i++)
            {
                m_EventData[i] = new SingleProperty();
                m_EventData[i].DeserializeProperties(elements[i]);
            }
        }

    }

}
