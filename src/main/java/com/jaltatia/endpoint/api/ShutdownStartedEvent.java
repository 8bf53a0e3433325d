/*
 * Event under the APPLICATION category reporting reboot and logoff flags. SerializeProperties
 * writes reboot before logoff, and DeserializeProperties reads them in that order, trimming strXML
 * past reboot so that logoff is looked up only in the rest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ShutdownStartedEvent extends BaseMessage {
    public boolean m_bLogoff;
    /**
     * Defaults to true through its initializer, while logoff is set to false in the constructor;
     * DeserializeProperties overwrites both with the lookup results whatever the XML holds.
     */
    public boolean m_bReboot = true;

    public ShutdownStartedEvent() {
        m_bLogoff = false;
        mCategory = MessageCategory.APPLICATION;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("reboot", Boolean.toString(m_bReboot));
        xmlWriter.WriteElementString("logoff", Boolean.toString(m_bLogoff));
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        m_bReboot = GetElementAsBool(strXML, "reboot");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "reboot");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bLogoff = GetElementAsBool(strXML, "logoff");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "logoff");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

    }
}
