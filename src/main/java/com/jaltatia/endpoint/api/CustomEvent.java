/*
 * A FEATURE-category message that pairs an event name with a list of properties.
 * SerializeProperties nests each non-null SingleProperty inside a property element within one
 * eventData wrapper. DeserializeProperties reverses this: it extracts the eventData text first,
 * then splits it into property elements, each filled by SingleProperty.DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CustomEvent extends BaseMessage {
    public String m_sEventName;

    public SingleProperty[] m_EventData;



    public CustomEvent()
    {
        mCategory= MessageCategory.FEATURE;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("eventName", m_sEventName);
        // A null list omits eventData entirely, while an empty array writes an empty wrapper.
        if (m_EventData != null) {
            writer.WriteStartElement("eventData");
            for (SingleProperty m_EventDatum : m_EventData) {
                if (m_EventDatum != null) {
                    writer.WriteStartElement("property");
                    m_EventDatum.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml)
    {
        m_sEventName = GetElement(xml,"eventName");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"eventName");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        String sEventData = GetElement(xml,"eventData");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"eventData");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }
        // This runs even when eventData was not found, searching whatever the eventData lookup
        // returned; the array gets one new SingleProperty per property element.
        String[] aList = GetElements(sEventData,"property");
        if(mLastElementFound == true)
        {
            if (aList!= null)
            {
                m_EventData = new SingleProperty[aList.length];
                for (int i=0; i<aList.length; i++) {
                    m_EventData[i] = new SingleProperty();
                    m_EventData[i].DeserializeProperties(aList[i]);
                }
            }
        }

    }
}
