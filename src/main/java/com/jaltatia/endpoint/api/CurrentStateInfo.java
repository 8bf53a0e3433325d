/*
 * Carries an agent state and an optional reason code in XML; the reason code is written only when
 * its companion flag is set, and reading sets that flag from whether the element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CurrentStateInfo extends XMLObject {
    public CurrentAgentState m_eAgentState;

    public int m_nReasonCode = -1;
    public boolean m_bReasonCodeSpecified = false;


    public void SerializeProperties(XmlTextWriter writer) {
        if (m_eAgentState != null)
            writer.WriteElementString("agentState", m_eAgentState.toString());
        if (m_bReasonCodeSpecified) {
            writer.WriteElementString("reasonCode", Integer.toString(m_nReasonCode));
        }
    }

    public void DeserializeProperties(String xml) {
        String sAgentState = GetElement(xml, "agentState");
        // Without an agentState element, the previous state is kept.
        if (mLastElementFound) {
            int nPos = FindLastIndexOfElement(xml, "agentState");
            if (nPos != -1)
                xml = xml.substring(nPos + 1);
            m_eAgentState = CurrentAgentState.fromString(sAgentState);
        }
        m_nReasonCode = GetElementAsInt(xml, "reasonCode");
        if (mLastElementFound) {
            int nPos = FindLastIndexOfElement(xml, "reasonCode");
            if (nPos != -1)
                xml = xml.substring(nPos + 1);
        }
        // Copied from the flag after the reasonCode lookup, so a missing element clears the flag
        // and SerializeProperties will then omit reasonCode.
        m_bReasonCodeSpecified = mLastElementFound;
    }
}
