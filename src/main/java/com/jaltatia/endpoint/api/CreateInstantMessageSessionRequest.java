/*
 * Holds the recipient, XMPP id, send type and handle marker of a request that creates an
 * instant-message session in the instant-message category. It turns them into XML element text and
 * back. The reader takes the four elements in write order and cuts away the front of the text
 * after each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateInstantMessageSessionRequest extends BaseRequest {
    public String m_sTo;
    public String m_sXmppId;
    public InstantMessageSendType m_eIMType;
    /**
     * Has no Specified flag, so it is always written, and false is sent when unset.
     */
    public boolean m_bIsIMHandle = false;

    public CreateInstantMessageSessionRequest() {
        m_bIsIMHandle = false;

        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter oWriter) {
        oWriter.WriteElementString("to", m_sTo);
        oWriter.WriteElementString("xmppId", m_sXmppId);
        // IMType is written only when set; on reading, the enum is assigned only when the element
        // was found and otherwise keeps its earlier value.
        if (m_eIMType != null) {
            oWriter.WriteElementString("IMType", m_eIMType.toString());
        }

        oWriter.WriteElementString("isIMHandle", Boolean.toString(m_bIsIMHandle));
    }

    @Override
    public void DeserializeProperties(String strResponse) {
        m_sTo = GetElement(strResponse, "to");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(strResponse, "to");
            if (nIndex != -1)
            {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sXmppId = GetElement(strResponse, "xmppId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(strResponse, "xmppId");
            if (nIndex != -1)
            {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        String strIMType = GetElement(strResponse, "IMType");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(strResponse, "IMType");
            if (nIndex != -1)
            {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
            // Parses the text captured before the cut, so shortening strResponse does not change
            // the value.
            m_eIMType = InstantMessageSendType.fromString(strIMType);
        }

        m_bIsIMHandle = GetElementAsBool(strResponse, "isIMHandle");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(strResponse, "isIMHandle");
            if (nIndex != -1)
            {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }
    }
}
