/*
 * Carries a PUSH-category event describing an interrupt screen: client and request IDs, the push
 * type and the action taken. Both IDs are always written as decimal text, while type and action
 * appear only when set, using the string forms of InterruptScreenType and InterruptScreenAction.
 * DeserializeProperties reads the four elements in that order, cuts the input after each match,
 * and converts type and action back through the fromString methods of the enums.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fires when an incoming push occurs.
 */
public class InterruptScreenEvent extends BaseMessage {

    /**
     * Gets or sets the client ID.
     */
    public int m_nClientId = -1;

    /**
     * Gets or sets the request ID.
     */
    public int m_nRequestId = -1;

    /**
     * Gets or sets the push type.
     */
    public InterruptScreenType m_eType;

    /**
     * Gets or sets the action that triggered the interrupt screen event.
     */
    public InterruptScreenAction m_eAction;

    public InterruptScreenEvent() {
        super();
        // Unlike the instant-message events, this one is filed under MessageCategory.PUSH.
        mCategory = MessageCategory.PUSH;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("clientId", Integer.toString(m_nClientId));
        xml.WriteElementString("requestId", Integer.toString(m_nRequestId));

        if (m_eType != null) {
            xml.WriteElementString("type", m_eType.toString());
        }

        if (m_eAction != null) {
            xml.WriteElementString("action", m_eAction.toString());
        }
    }

    @Override
    public void DeserializeProperties(String xml) {
        m_nClientId = GetElementAsInt(xml, "clientId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "clientId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        m_nRequestId = GetElementAsInt(xml, "requestId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "requestId");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }
        }

        String tempType = GetElement(xml, "type");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "type");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // Only exact known text maps to a real type: "audioPushReceive" gives
            // _AUDIO_PUSH_RECEIVE and anything else gives UNDEFINED. A missing type element leaves
            // m_eType unchanged.
            m_eType = InterruptScreenType.fromString(tempType);
        }

        String tempAction = GetElement(xml, "action");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "action");
            if (nIndex != -1) {
                xml = xml.substring(nIndex + 1);
            }

            // As with the type, a missing action element leaves m_eAction unchanged, while text
            // that does not match exactly, such as "Talk", maps to UNDEFINED.
            m_eAction = InterruptScreenAction.fromString(tempAction);
        }
    }
}
