/*
 * Switches the display backlight on or off with one boolean in the DEVICE category, written as
 * "true" or "false" in an enabled element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDisplayBacklightRequest extends BaseRequest {
    public boolean m_bEnabled;

    public SetDisplayBacklightRequest() {
        m_bEnabled = false;
        mCategory = MessageCategory.DEVICE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("enabled", Boolean.toString(m_bEnabled));
    }

    @Override
    public void DeserializeProperties(String input) {
        // The parsed value is stored even when enabled is missing; only the input trim waits on
        // mLastElementFound.
        m_bEnabled = GetElementAsBool(input, "enabled");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "enabled");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
