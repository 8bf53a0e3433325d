/*
 * Request under the APPLICATION category naming an app in a single app element, which
 * deserializing reads back into m_sApp.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ShowHelperAppRequest extends BaseRequest {
    public String m_sApp;

    public ShowHelperAppRequest() {
        mCategory = MessageCategory.APPLICATION;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("app", m_sApp);
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        // m_sApp takes the lookup result even when the app element is absent.
        m_sApp = GetElement(strXML, "app");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "app");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

    }
}
