/*
 * Sends dialable attribute data in the CONFIGURATION category by nesting an LdapAttributeData
 * object inside a data element. The nested object's own SerializeProperties and
 * DeserializeProperties handle its contents.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDialableAttributesRequest extends BaseRequest {
    public LdapAttributeData m_Data;

    public SetDialableAttributesRequest() {
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // When m_Data is null, no data element is written at all, not even an empty one.
        if ((m_Data != null)) {
            xml.WriteStartElement("data");
            m_Data.SerializeProperties(xml);
            xml.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String input) {
        String strData = GetElement(input, "data");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "data");
            if (idx != -1) input = input.substring(idx + 1);

            // A found but empty data element leaves m_Data null rather than creating an empty
            // object.
            if (!strData.equals("")) {
                m_Data = new LdapAttributeData();
                m_Data.DeserializeProperties(strData);
            }
        }
    }
}
