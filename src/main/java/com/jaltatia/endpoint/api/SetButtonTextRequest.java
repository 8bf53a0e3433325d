/*
 * Asks for the label on a named button to be changed, in the APPLICATION category. The name and
 * text are both written unconditionally and read back in that order. The input is trimmed past
 * buttonName before buttonText is looked for.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetButtonTextRequest extends BaseRequest {
    public String m_sButtonName;
    public String m_sButtonText;

    public SetButtonTextRequest() {
        mCategory = MessageCategory.APPLICATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // There are no Specified flags here, so both elements are written whatever the fields
        // hold.
        xml.WriteElementString("buttonName", m_sButtonName);
        xml.WriteElementString("buttonText", m_sButtonText);
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sButtonName = GetElement(input, "buttonName");
        if (mLastElementFound)
        {
            int idx = FindLastIndexOfElement(input, "buttonName");
            if (idx != -1) input = input.substring(idx + 1);
        }

        m_sButtonText = GetElement(input, "buttonText");
        if (mLastElementFound)
        {
            int idx = FindLastIndexOfElement(input, "buttonText");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
