/*
 * Sends dialing rules in the CONFIGURATION category by wrapping a DialingRules object in a
 * dialingRules element. The nested object serializes its own fields between the start and end
 * tags.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDialingRulesRequest extends BaseRequest {
    public DialingRules m_DialingRules;

    public SetDialingRulesRequest() {
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        if ((m_DialingRules != null)) {
            // The start and end tags must bracket the nested call so that its elements land inside
            // dialingRules.
            xml.WriteStartElement("dialingRules");
            m_DialingRules.SerializeProperties(xml);
            xml.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String input) {
        String strDialingRules = GetElement(input, "dialingRules");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "dialingRules");
            if (idx != -1) input = input.substring(idx + 1);

            // Only the inner text of dialingRules, not the whole input, is handed to the new
            // DialingRules, and only when that text is non-empty.
            if (!strDialingRules.equals("")) {
                m_DialingRules = new DialingRules();
                m_DialingRules.DeserializeProperties(strDialingRules);
            }
        }
    }
}
