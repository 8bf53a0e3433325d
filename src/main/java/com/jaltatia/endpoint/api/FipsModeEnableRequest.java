/*
 * UPGRADE_UI request carrying a reboot-required flag and an integer fipsEnabled value, written and
 * read in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FipsModeEnableRequest extends BaseRequest {
    public boolean m_bRebootRequired = false;

    /**
     * Sent as decimal text, so 1 is sent as "1"; 0 is its value before any assignment.
     */
    public int m_nFipsEnabled = 0;

    public FipsModeEnableRequest() {
        mCategory = MessageCategory.UPGRADE_UI;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {

        writer.WriteElementString("rebootRequired", Boolean.toString(m_bRebootRequired));

        writer.WriteElementString("fipsEnabled", Integer.toString(m_nFipsEnabled));

    }

    @Override
    public void DeserializeProperties(String data) {
        int idx = -1;

        m_bRebootRequired = GetElementAsBool(data, "rebootRequired");
        if (mLastElementFound) {
            idx = FindLastIndexOfElement(data, "rebootRequired");
            if (idx != -1)
                data = data.substring(idx + 1);
        }

        // When rebootRequired was found, the search covers only the text after it, so fipsEnabled
        // must follow it.
        m_nFipsEnabled = GetElementAsInt(data, "fipsEnabled");
        if (mLastElementFound) {
            idx = FindLastIndexOfElement(data, "fipsEnabled");
            if (idx != -1)
                data = data.substring(idx + 1);
        }
    }
}
