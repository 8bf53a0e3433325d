/*
 * Describes one signaling manager as a nested XML object: the configured proxy server text, a
 * transport port, optional transport type, source and state enums, and a registered flag.
 * SerializeProperties always writes the string and the port, writes each enum only when non-null
 * using its toString text, and writes registered last. DeserializeProperties reads in the same
 * order and trims strXML past each found element. It converts enum text back with that enum's
 * fromString only when the element was present. SignalingServiceStatusEvent uses it as its list
 * item type.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SignalingManagerInformation extends XMLObject {

    public String m_sConfiguredProxyServer;
    public boolean m_bRegistered;
    public SignalingManagerState m_eSignalingManagerState;
    public ConfigurationSource m_eSource;
    public TransportType m_eTransportType;
    public int m_nTransportPort;

    /**
     * The port defaults to -1 and registered to false; the enums stay null, so a default instance
     * omits all three enum elements.
     */
    public SignalingManagerInformation() {
        m_nTransportPort = -1;
        m_bRegistered = false;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("configuredProxyServer", m_sConfiguredProxyServer);
        xmlWriter.WriteElementString("transportPort", Integer.toString(m_nTransportPort));
        if (m_eTransportType != null) {
            xmlWriter.WriteElementString("transportType", m_eTransportType.toString());
        }

        if (m_eSource != null) {
            xmlWriter.WriteElementString("source", m_eSource.toString());
        }

        if (m_eSignalingManagerState != null) {
            xmlWriter.WriteElementString("signalingManagerState", m_eSignalingManagerState.toString());
        }

        xmlWriter.WriteElementString("registered", Boolean.toString(m_bRegistered));
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        m_sConfiguredProxyServer = GetElement(strXML, "configuredProxyServer");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "configuredProxyServer");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_nTransportPort = GetElementAsInt(strXML, "transportPort");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "transportPort");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        String strReturn;
        strReturn = GetElement(strXML, "transportType");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "transportType");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            // An absent element leaves the field as it was rather than setting it to null; for
            // example, a reused instance parsing a message without transportType keeps its earlier
            // value.
            m_eTransportType = TransportType.fromString(strReturn);
        }

        strReturn = GetElement(strXML, "source");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "source");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            m_eSource = ConfigurationSource.fromString(strReturn);
        }

        strReturn = GetElement(strXML, "signalingManagerState");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "signalingManagerState");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            // The state is written with toString and read with fromString, so states round-trip as
            // their lowercase wire text; for example, _ACTIVE travels as active.
            m_eSignalingManagerState = SignalingManagerState.fromString(strReturn);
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
