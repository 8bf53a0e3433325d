/*
 * Activity event message in the ACTIVITY category that carries one integer source id, written as a
 * sourceId element and read back from the element of the same name.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ActivityEvent extends BaseMessage {
    public ActivityEvent() {
        this.mCategory = MessageCategory.ACTIVITY;
    }

    /**
     * Starts at -1 and is written as "-1" if never assigned, because serialization does not check
     * it.
     */
    public int m_nSourceId = -1;

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("sourceId", Integer.toString(this.m_nSourceId));
    }

    public void DeserializeProperties(String xml) {
        this.m_nSourceId = this.GetElementAsInt(xml, "sourceId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "sourceId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
