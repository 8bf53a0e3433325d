package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstallResponse</h1> is a message sent from endpoint to remote API cliend has responded install request
* This content contains flag whether installing AIO package or settings only and result of installing
*/
public class InstallResponse extends BaseResponse {
    public boolean m_bUpgradeSettingsOnly = false;
    /**
     * Defaults to false, so a response that is never filled in reads as a failed install.
     */
    public boolean m_bInstallSucceed = false;

    /**
     * Construct the InstallResponse class
     */
    public InstallResponse() {
        mCategory = MessageCategory.UPGRADE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("upgradeSettingsOnly", Boolean.toString(m_bUpgradeSettingsOnly));
        writer.WriteElementString("installSucceed", Boolean.toString(m_bInstallSucceed));
    }
    
    @Override
    public void DeserializeProperties(String inString) {
        // Elements are read in the order SerializeProperties writes them. Each found element cuts
        // the input, so a later lookup searches only what follows it. Reordering the writes needs
        // the same reordering here.
        m_bUpgradeSettingsOnly = GetElementAsBool(inString, "upgradeSettingsOnly");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "upgradeSettingsOnly");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_bInstallSucceed = GetElementAsBool(inString, "installSucceed");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "installSucceed");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
    }
}
