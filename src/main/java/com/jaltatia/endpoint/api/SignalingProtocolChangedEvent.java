/*
 * Event under the CONFIGURATION category carrying one reason string, written as a reason element
 * and read back into m_sReason.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SignalingProtocolChangedEvent extends BaseMessage {
    public String m_sReason;

    public SignalingProtocolChangedEvent() {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("reason", m_sReason);
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        // m_sReason takes the lookup result even when reason is absent, so any earlier value is
        // overwritten on every parse.
        m_sReason = GetElement(strXML, "reason");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "reason");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

    }
}
