/*
 * Aggregates audio call metrics: four nested metric objects (session, receive, transmit,
 * real-time), an echo-cancellation state and two integers. Serialization writes each nested object
 * inside its own wrapper element and the enum as text, but only when they are non-null; it always
 * writes both integers. Deserialization walks the same order and narrows the input after each
 * element it finds. It builds a nested object only when that object's element is found with
 * non-empty content, and hands it just the inner XML.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of audio media metrics object
 */
public class AudioMediaMetrics extends XMLObject
{   
    /**
     * Initializing object
     */
    public AudioMediaMetrics()
    {
        // Only the two integers get defaults; the nested objects and the enum start null and are
        // left out of the output until assigned.
        m_nEchoReturnLoss = -1;
        m_nPlayRecordRate = -1;
    }

    /**
     * Total media metrics.
     *          TAG: sessionMetrics
     *          Field Type: SessionMediaMetrics
     */
    public SessionMediaMetrics m_SessionMetrics;

    /**
     * RX media metrics.
     *          TAG: rxMetrics
     *          Field Type: AudioRxMediaMetrics
     */
    public AudioRxMediaMetrics m_RxMetrics;

    /**
     * TX media metrics.
     *          TAG: txMetrics
     *          Field Type: AudioTxMediaMetrics
     */
    public AudioTxMediaMetrics m_TxMetrics;

    /**
     * Real time media metrics.
     *          TAG: realTimeMetrics
     *          Field Type: AudioRealTimeMediaMetrics
     */
    public AudioRealTimeMediaMetrics m_RealTimeMetrics;

    /**
     * Specifies the current state of echo cancellation.
     *          TAG: echoCancellation
     *          Field Type: EchoCancellationState
     */
    public EchoCancellationState m_eEchoCancellation;

    /**
     * Echo return loss.
     *          TAG: echoReturnLoss
     *          Field Type: int
     */
    public int m_nEchoReturnLoss;

    /**
     * Record/play rate difference.
     *          TAG: playRecordRate
     *          Field Type: int
     */
    public int m_nPlayRecordRate;

    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    @Override
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        // The wrapper element is opened and closed here, so the nested SerializeProperties only
        // adds child elements inside it.
        if (m_SessionMetrics != null)
        {
            textWriter.WriteStartElement("sessionMetrics");
            
            m_SessionMetrics.SerializeProperties(textWriter);
            
            textWriter.WriteEndElement();
        }

        if (m_RxMetrics != null)
        {
            textWriter.WriteStartElement("rxMetrics");
            
            m_RxMetrics.SerializeProperties(textWriter);
            
            textWriter.WriteEndElement();
        }

        if (m_TxMetrics != null)
        {
            textWriter.WriteStartElement("txMetrics");
            
            m_TxMetrics.SerializeProperties(textWriter);
            
            textWriter.WriteEndElement();
        }

        if (m_RealTimeMetrics != null)
        {
            textWriter.WriteStartElement("realTimeMetrics");
            
            m_RealTimeMetrics.SerializeProperties(textWriter);
            
            textWriter.WriteEndElement();
        }

        // The enum is written through its toString, which is the text fromString reads back below.
        if (m_eEchoCancellation != null)
        {
            textWriter.WriteElementString("echoCancellation", m_eEchoCancellation.toString());
        }

        // Both integers are always written, so a default object emits -1 for each.
        textWriter.WriteElementString("echoReturnLoss", Integer.toString(m_nEchoReturnLoss));

        textWriter.WriteElementString("playRecordRate", Integer.toString(m_nPlayRecordRate));
    }

    /**
     * Deserialize object properties from XML
     */
    @Override
    public void DeserializeProperties(String xmlString)
    {
        String subXml = null;
        String xml = null;

        // GetElement yields the inner content of sessionMetrics, and that sub-XML alone is what
        // the nested object parses.
        subXml = GetElement(xmlString, "sessionMetrics");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "sessionMetrics");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            xml = subXml;
            // An element that is found but empty leaves m_SessionMetrics as it was, instead of
            // creating an object full of defaults.
            if (!xml.equals(""))
            {
                m_SessionMetrics = new SessionMediaMetrics();
                m_SessionMetrics.DeserializeProperties(xml);
            }
        }
         
        // Same pattern for rxMetrics, searched only after sessionMetrics.
        subXml = GetElement(xmlString, "rxMetrics");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "rxMetrics");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            xml = subXml;
            if (!xml.equals(""))
            {
                m_RxMetrics = new AudioRxMediaMetrics();
                m_RxMetrics.DeserializeProperties(xml);
            }
        }
         
        // Same pattern for txMetrics.
        subXml = GetElement(xmlString, "txMetrics");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "txMetrics");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            xml = subXml;
            if (!xml.equals(""))
            {
                m_TxMetrics = new AudioTxMediaMetrics();
                m_TxMetrics.DeserializeProperties(xml);
            }
        }
         
        // Same pattern for realTimeMetrics.
        subXml = GetElement(xmlString, "realTimeMetrics");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "realTimeMetrics");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            xml = subXml;
            if (!xml.equals(""))
            {
                m_RealTimeMetrics = new AudioRealTimeMediaMetrics();
                m_RealTimeMetrics.DeserializeProperties(xml);
            }
        }

        String strEchoCancellation = null;

        // The echo state is read as plain text and converted only when the element is present;
        // otherwise the field keeps its earlier value.
        subXml = GetElement(xmlString, "echoCancellation");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "echoCancellation");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            strEchoCancellation = subXml;

            m_eEchoCancellation = EchoCancellationState.fromString(strEchoCancellation);
        }

        // The integer is assigned whether or not echoReturnLoss was found; trimming happens only
        // when it was.
        m_nEchoReturnLoss = GetElementAsInt(xmlString, "echoReturnLoss");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "echoReturnLoss");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nPlayRecordRate = GetElementAsInt(xmlString, "playRecordRate");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "playRecordRate");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
    }    
}
