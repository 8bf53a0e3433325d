/*
 * An UPGRADE-category message carrying a single installWithReboot flag, written as "true" or
 * "false" by Boolean.toString and read back with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CustomTranslationInstallEvent extends BaseMessage {
    /**
     * Defaults to false, so a freshly built event serializes installWithReboot as false.
     */
    public boolean m_bInstallWithReboot = false;


    public CustomTranslationInstallEvent()
    {
        mCategory= MessageCategory.UPGRADE;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("installWithReboot", Boolean.toString(m_bInstallWithReboot));
    }

    public void DeserializeProperties(String xml)
    {
        // The field is assigned even when the element is absent.
        m_bInstallWithReboot = GetElementAsBool(xml,"installWithReboot");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"installWithReboot");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
