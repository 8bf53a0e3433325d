package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstallPermissionResponse</h1> is a message sent from endpoint to remote API client has responded install permission request
* In turn, the action of grant or deny will be taken by endpoint
*/
public class InstallPermissionResponse extends BaseResponse {
    /**
     * Defaults to true, so a response that never sets this field grants the install.
     */
    public boolean m_bInstallNow = true;

    public InstallPermissionResponse() {
        mCategory = MessageCategory.UPGRADE_UI;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("installNow", Boolean.toString(m_bInstallNow));
    }
    
    @Override
    public void DeserializeProperties(String inString) {
        // mLastElementFound reports whether the lookup just made matched; only then is the input
        // advanced past that element.
        m_bInstallNow = GetElementAsBool(inString, "installNow");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "installNow");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
    }
}
