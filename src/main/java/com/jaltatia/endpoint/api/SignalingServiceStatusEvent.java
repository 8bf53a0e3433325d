/*
 * Status event under the SIGNAL category reporting an optional service availability status, four
 * flags and a list of SignalingManagerInformation entries. SerializeProperties writes status only
 * when non-null, then primary, ASTCapable, failover and callStateActive. It then wraps each
 * non-null manager in its own signalingManagerList element. DeserializeProperties reads in the
 * same order and cuts strXML past each found element, so the next lookup sees only the rest. It
 * then rebuilds each manager from its element text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SignalingServiceStatusEvent extends BaseMessage {

    public boolean m_bASTCapable;
    public boolean m_bCallStateActive;
    public boolean m_bFailover;
    public boolean m_bPrimary;
    public SignalingManagerInformation[] m_SignalingManagerList;
    public ServiceAvailabilityStatus m_eStatus;

    /**
     * primary, ASTCapable and callStateActive default to true and failover to false; status and
     * the manager list stay null, so a default event writes no status or manager elements.
     */
    public SignalingServiceStatusEvent() {
        m_bPrimary = true;
        m_bASTCapable = true;
        m_bFailover = false;
        m_bCallStateActive = true;
        mCategory = MessageCategory.SIGNAL;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {

        if (m_eStatus != null) {
            xmlWriter.WriteElementString("status", m_eStatus.toString());
        }

        xmlWriter.WriteElementString("primary", Boolean.toString(m_bPrimary));
        xmlWriter.WriteElementString("ASTCapable", Boolean.toString(m_bASTCapable));
        xmlWriter.WriteElementString("failover", Boolean.toString(m_bFailover));
        xmlWriter.WriteElementString("callStateActive", Boolean.toString(m_bCallStateActive));

        if (m_SignalingManagerList != null) {
            // Each manager gets its own signalingManagerList wrapper, so two managers produce two
            // sibling elements; null entries are dropped and do not come back on parsing.
            for (SignalingManagerInformation signalingManager : m_SignalingManagerList) {
                if (signalingManager != null) {
                    xmlWriter.WriteStartElement("signalingManagerList");
                    signalingManager.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }

    }

    public void DeserializeProperties(String strXML) {
        String strReturn;
        int tempSubStrIndex;
        strReturn = GetElement(strXML, "status");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "status");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            // Status is converted only when found, so a message without status leaves m_eStatus
            // unchanged instead of setting it to null.
            m_eStatus = ServiceAvailabilityStatus.fromString(strReturn);
        }

        // Unlike status and the list, the four flags are assigned from the lookup whether or not
        // the element was found.
        m_bPrimary = GetElementAsBool(strXML, "primary");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "primary");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bASTCapable = GetElementAsBool(strXML, "ASTCapable");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "ASTCapable");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bFailover = GetElementAsBool(strXML, "failover");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "failover");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bCallStateActive = GetElementAsBool(strXML, "callStateActive");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "callStateActive");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        String strReturnArray[] = GetElements(strXML, "signalingManagerList");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElementsList(strXML, "signalingManagerList", 0);
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            if (strReturnArray != null) {
                // Builds one SignalingManagerInformation per matched element, each parsing its own
                // fragment with the same trimming scheme; for example, two entries give an array
                // of length 2.
                m_SignalingManagerList = new SignalingManagerInformation[strReturnArray.length];
                for (int i = 0; i < strReturnArray.length; i++) {
                    m_SignalingManagerList[i] = new SignalingManagerInformation();
                    m_SignalingManagerList[i].DeserializeProperties(strReturnArray[i]);
                }
            }
        }
    }

}
