/*
 * UPGRADE_UI reply carrying a single enableNow flag, written as "true" or "false".
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FipsModeEanbleResponse extends BaseResponse {
    public boolean m_bEnableNow = true;

    public FipsModeEanbleResponse() {
        mCategory = MessageCategory.UPGRADE_UI;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {

        writer.WriteElementString("enableNow", Boolean.toString(m_bEnableNow));

    }

    @Override
    public void DeserializeProperties(String data) {
        int idx = -1;

        // Assigned from GetElementAsBool even if enableNow is absent, so the true default only
        // holds for objects that are never deserialized.
        m_bEnableNow = GetElementAsBool(data, "enableNow");
        if (mLastElementFound) {
            idx = FindLastIndexOfElement(data, "enableNow");
            if (idx != -1)
                data = data.substring(idx + 1);
        }

    }
}
