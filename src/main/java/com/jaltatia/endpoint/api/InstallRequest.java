package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstallRequest</h1> is a message sent from remote API client to endpoint
* Sets the flag whether install AIO package or package of settings only
*/
public class InstallRequest extends BaseRequest {
    /**
     * False asks for the whole AIO package; true limits the install to settings.
     */
    public boolean m_bUpgradeSettingsOnly = false;

    public InstallRequest() {
        mCategory = MessageCategory.UPGRADE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("upgradeSettingsOnly", Boolean.toString(m_bUpgradeSettingsOnly));
    }
    
    @Override
    public void DeserializeProperties(String inString) {
        // The input is advanced only when the element was found, so any later read starts after
        // it.
        m_bUpgradeSettingsOnly = GetElementAsBool(inString, "upgradeSettingsOnly");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "upgradeSettingsOnly");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
    }
}
