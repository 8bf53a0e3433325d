/*
 * Event under the CALENDAR category holding a client id, a request id and a registered flag.
 * SerializeProperties writes clientId, requestId and registered in that order, and
 * DeserializeProperties reads them in the same order, cutting strXML past each element it finds so
 * the next lookup sees only the rest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ShowExchangeCredPromptEvent extends BaseMessage {
    public int m_nClientId;
    public int m_nRequestId;
    public boolean m_bRegistered;

    /**
     * Both ids start at -1 and registered starts at true until they are set or parsed.
     */
    public ShowExchangeCredPromptEvent() {
        m_nClientId = -1;
        m_nRequestId = -1;
        m_bRegistered = true;
        mCategory = MessageCategory.CALENDAR;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("clientId", Integer.toString(m_nClientId));
        xmlWriter.WriteElementString("requestId", Integer.toString(m_nRequestId));
        xmlWriter.WriteElementString("registered", Boolean.toString(m_bRegistered));
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        // Each field is assigned the lookup result unconditionally; mLastElementFound only decides
        // whether the text is trimmed afterwards.
        m_nClientId = GetElementAsInt(strXML, "clientId");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "clientId");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_nRequestId = GetElementAsInt(strXML, "requestId");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "requestId");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bRegistered = GetElementAsBool(strXML, "registered");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "registered");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

    }
}
