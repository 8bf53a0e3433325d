/*
 * Feature-category event reporting a boolean flag and a signaling manager id, each sent as its own
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Both fields are always written. Reading trims past jaltatia before looking up signalingManagerId,
 * so the two must keep this order.
 */
public class FeatureSetDiscoveredEvent extends BaseMessage {
    public boolean m_bJaltatia = false;

    public int m_nSignalingManagerId = -1;

    public FeatureSetDiscoveredEvent() {
        mCategory = MessageCategory.FEATURE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {

        writer.WriteElementString("jaltatia", Boolean.toString(m_bJaltatia));

        writer.WriteElementString("signalingManagerId", Integer.toString(m_nSignalingManagerId));
    }

    @Override
    public void DeserializeProperties(String data) {
        int idx = -1;

        // Assigned from GetElementAsBool even when the element is absent, so the false default
        // only holds for objects that are never deserialized.
        m_bJaltatia = GetElementAsBool(data, "jaltatia");
        if (mLastElementFound) {
            idx = FindLastIndexOfElement(data, "jaltatia");
            if (idx != -1)
                data = data.substring(idx + 1);
        }

        // When jaltatia was found, the search covers only the text after it, so an id placed
        // before it is not read.
        m_nSignalingManagerId = GetElementAsInt(data, "signalingManagerId");
        if (mLastElementFound) {
            idx = FindLastIndexOfElement(data, "signalingManagerId");
            if (idx != -1)
                data = data.substring(idx + 1);
        }
    }
}
