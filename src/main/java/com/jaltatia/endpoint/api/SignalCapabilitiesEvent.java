/*
 * Media event under the MEDIA category carrying an optional connection id and session id plus
 * three lists of MediaInformation for tx, rx and farEnd. SerializeProperties writes each id only
 * when its Specified flag is set. It then wraps each non-null list entry in its own tx, rx or
 * farEnd element and lets MediaInformation write the inside. DeserializeProperties reads in the
 * same order and trims strXML past each found element or list. It records whether each id was
 * present and builds a new MediaInformation from each list entry's text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SignalCapabilitiesEvent extends BaseMessage {
    /**
     * The three arrays stay null until set or parsed, and serializing a null array writes nothing.
     */
    public MediaInformation[] m_FarEnd;
    public int m_nConnectionId;
    /**
     * Each Specified flag gates whether the matching id is written, and parsing sets it from
     * whether that element was present.
     */
    public boolean m_bConnectionIdSpecified;
    public int m_nSessionId;
    public boolean m_bSessionIdSpecified;
    public MediaInformation[] m_Rx;
    public MediaInformation[] m_Tx;

    public SignalCapabilitiesEvent() {
        m_nConnectionId = -1;
        m_bConnectionIdSpecified = false;
        m_nSessionId = -1;
        m_bSessionIdSpecified = false;
        mCategory = MessageCategory.MEDIA;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        if (m_bConnectionIdSpecified) {
            xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        }

        if (m_bSessionIdSpecified) {
            xmlWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
        }

        if (m_Tx != null) {
            // Null entries are skipped without a placeholder, so an array {a, null, b} writes two
            // tx elements and parses back as a two-entry array.
            for (MediaInformation mediaInformation : m_Tx) {
                if (mediaInformation != null) {
                    xmlWriter.WriteStartElement("tx");
                    mediaInformation.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }

        if (m_Rx != null) {
            for (MediaInformation mediaInformation : m_Rx) {
                if (mediaInformation != null) {
                    xmlWriter.WriteStartElement("rx");
                    mediaInformation.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }

        if (m_FarEnd != null) {
            for (MediaInformation mediaInformation : m_FarEnd) {
                if (mediaInformation != null) {
                    xmlWriter.WriteStartElement("farEnd");
                    mediaInformation.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
        }

    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        m_nConnectionId = GetElementAsInt(strXML, "connectionId");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "connectionId");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }
        // Copies whether connectionId was found, so an incoming message without it re-serializes
        // without it, even though m_nConnectionId took the lookup's result.
        m_bConnectionIdSpecified = mLastElementFound;

        m_nSessionId = GetElementAsInt(strXML, "sessionId");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "sessionId");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }
        m_bSessionIdSpecified = mLastElementFound;

        // Lists are read only after both ids, matching the write order; when a list is absent its
        // array keeps its previous value rather than being cleared.
        String[] strReturn = GetElements(strXML, "tx");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElementsList(strXML, "tx", 0);
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            if (strReturn != null) {
                // The array length equals the number of matched elements; for example, three tx
                // elements give an m_Tx of length 3, each entry filled by a fresh MediaInformation
                // deserializing its own fragment.
                m_Tx = new MediaInformation[strReturn.length];
                for (int i = 0; i < strReturn.length; i++) {
                    m_Tx[i] = new MediaInformation();
                    m_Tx[i].DeserializeProperties(strReturn[i]);
                }
            }
        }

        strReturn = GetElements(strXML, "rx");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElementsList(strXML, "rx", 0);
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            if (strReturn != null) {
                m_Rx = new MediaInformation[strReturn.length];
                for (int i = 0; i < strReturn.length; i++) {
                    m_Rx[i] = new MediaInformation();
                    m_Rx[i].DeserializeProperties(strReturn[i]);
                }
            }
        }

        strReturn = GetElements(strXML, "farEnd");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElementsList(strXML, "farEnd", 0);
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            if (strReturn != null) {
                m_FarEnd = new MediaInformation[strReturn.length];

                for (int i = 0; i < strReturn.length; i++) {
                    m_FarEnd[i] = new MediaInformation();
                    m_FarEnd[i].DeserializeProperties(strReturn[i]);
                }
            }
        }

    }

}
