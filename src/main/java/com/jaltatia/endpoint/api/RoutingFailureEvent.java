/*
 * Carries the target client id, reason text, message id and retransmit timeout of a failed
 * delivery, in the MSG_ROUTING category. It writes these as four child elements in a fixed order
 * and reads them back in that order, trimming the searched text after each element it finds.
 * Integer fields left at -1 are written as "-1", so a reader gets an element holding -1 rather
 * than no element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event</br>
Delivery of a client message failed */
public class RoutingFailureEvent extends BaseMessage {
    /**The target client Id that is the target of this failed message */
    public int m_nTargetClientId = -1;
    /**The reason of the failure */
    public String m_sReason;
    /**The message Id of the failed message */
    public int m_nMsgId = -1;
    /**The retransmit timeout */
    public int m_nRetransmitTimeout = -1;

    public RoutingFailureEvent() {
        mCategory = MessageCategory.MSG_ROUTING;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("targetClientId", Integer.toString(m_nTargetClientId));
        writer.WriteElementString("reason", m_sReason);
        writer.WriteElementString("msgId", Integer.toString(m_nMsgId));
        writer.WriteElementString("retransmitTimeout", Integer.toString(m_nRetransmitTimeout));
    }

    /**
     * Every field is assigned the lookup result even when its element is absent; mLastElementFound
     * only decides whether the text is trimmed. If targetClientId is missing, reason is searched
     * in the full, untrimmed text.
     */
    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        m_nTargetClientId= GetElementAsInt(sCurrentXml, "targetClientId");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "targetClientId");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_sReason = GetElement(sCurrentXml, "reason");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "reason");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nMsgId= GetElementAsInt(sCurrentXml, "msgId");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "msgId");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nRetransmitTimeout= GetElementAsInt(sCurrentXml, "retransmitTimeout");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "retransmitTimeout");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
    }
}
