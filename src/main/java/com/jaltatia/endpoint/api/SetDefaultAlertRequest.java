/*
 * Names the alert to use as the default, as a single alertName string in the AUDIO category,
 * always written and read back with GetElement.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDefaultAlertRequest extends BaseRequest {
    public String m_sAlertName;

    public SetDefaultAlertRequest() {
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // The element is written unconditionally, so it is present even when m_sAlertName was
        // never set.
        xml.WriteElementString("alertName", m_sAlertName);
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sAlertName = GetElement(input, "alertName");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "alertName");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
