/*
 * Selects the active profile by integer id in the CONFIGURATION category. The id is always written
 * and is read back from the profileId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetCurrentProfileRequest extends BaseRequest {
    public int m_nProfileId;

    public SetCurrentProfileRequest() {
        // -1 is the unset default, and it still goes out as "-1" if the caller never assigns an
        // id.
        m_nProfileId = -1;
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("profileId", Integer.toString(m_nProfileId));
    }

    @Override
    public void DeserializeProperties(String input) {
        m_nProfileId = GetElementAsInt(input, "profileId");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "profileId");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
