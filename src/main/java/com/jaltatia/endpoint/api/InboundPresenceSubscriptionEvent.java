/*
 * Carries the watchers of a PRESENCE-category message, each written as its own watchers element
 * with no enclosing wrapper. SerializeProperties lets PresenceWatcher write the content of each
 * element. DeserializeProperties collects the watchers elements from the whole text and builds one
 * PresenceWatcher per element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InboundPresenceSubscriptionEvent extends BaseMessage {
	public PresenceWatcher m_Watchers[];

    /**
     * Default constructor
     */
    public InboundPresenceSubscriptionEvent()
    {
    	mCategory = MessageCategory.PRESENCE;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_Watchers != null)
        {
            // Null entries are skipped, so the output can hold fewer watchers elements than the
            // array has slots.
            for (PresenceWatcher nestedField : m_Watchers)
            {
                if (nestedField != null)
                {
                    xmlWriter.WriteStartElement("watchers");
                    nestedField.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }
    }

    public void DeserializeProperties(String xmlText)
    {
        String[] elements = GetElements(xmlText,"watchers");

        // When no watchers are found, m_Watchers is not touched and keeps its previous value,
        // which is null on a new event.
        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElementsList(xmlText, "watchers", 0);
            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

            if (elements != null) {
                m_Watchers = new PresenceWatcher[elements.length];

                for (int i = 0; i < elements.length; i++) {
                    m_Watchers[i] = new PresenceWatcher();
                    m_Watchers[i].DeserializeProperties(elements[i]);
                }
            }
        }
    }
}
