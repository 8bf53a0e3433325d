/*
 * Audio-category message reporting the state of an audio push for one client and request: the two
 * ids, a status, the direction, free-text information and a priority. Serialization writes the
 * fields in a fixed order and skips only a null status. Deserialization reads them in the same
 * order, trimming the input past each element it finds. The status text is converted through
 * AudioPushStatusType and stays unchanged when absent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of audio push status event
 */
public class AudioPushStatusEvent extends BaseMessage
{   
    /**
     * Initializing object
     */
    public AudioPushStatusEvent()
    {
        super();

        // The ids and priority default to -1 and the direction to false; status and information
        // start null.
        m_nClientId = -1;
        m_nRequestId = -1;
        m_bIsTransmit = false;
        m_nPriority = -1;
        mCategory = MessageCategory.AUDIO;
    }

    /**
     * ID of the client.
     *          TAG: clientId
     *          Field Type: int
     */
    public int m_nClientId;

    /**
     * ID of the request.
     *          TAG: requestId
     *          Field Type: int
     */
    public int m_nRequestId;

    /**
     * The current state of audio push.
     *          TAG: status
     *          Field Type: AudioPushStatusType
     */
    public AudioPushStatusType m_eStatus;

    /**
     * Indicates direction of push.
     *          TAG: isTransmit
     *          Field Type: boolean
     */
    public boolean m_bIsTransmit;

    /**
     * Additional information.
     *          TAG: information
     *          Field Type: String
     */
    public String m_sInformation;

    /**
     * Priority.
     *          TAG: Priority
     *          Field Type: int
     */
    public int m_nPriority;

    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        textWriter.WriteElementString("clientId", Integer.toString(m_nClientId));

        textWriter.WriteElementString("requestId", Integer.toString(m_nRequestId));

        // Only the status is guarded; m_sInformation is passed to WriteElementString as is, even
        // when null.
        if (m_eStatus != null)
        {
            textWriter.WriteElementString("status", m_eStatus.toString());
        }

        textWriter.WriteElementString("isTransmit", Boolean.toString(m_bIsTransmit));

        textWriter.WriteElementString("information", m_sInformation);

        // The tag is the capitalized "Priority", unlike the other fields; the reader below uses
        // the same spelling, so both sides must agree.
        textWriter.WriteElementString("Priority", Integer.toString(m_nPriority));
    }

    /**
     * Deserialize object properties from XML
     */
    public void DeserializeProperties(String xmlString)
    {
        String subXml = null;

        // Fields are read in the order clientId, requestId, status, isTransmit, information,
        // Priority, and each trim assumes the XML follows that order.
        m_nClientId = GetElementAsInt(xmlString, "clientId");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "clientId");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nRequestId = GetElementAsInt(xmlString, "requestId");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "requestId");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        String strStatus = null;

        subXml = GetElement(xmlString, "status");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "status");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            strStatus = subXml;

            // Unknown text maps to UNDEFINED; for example, "paused" gives UNDEFINED, while
            // "active" gives _ACTIVE.
            m_eStatus = AudioPushStatusType.fromString(strStatus);
        }

        // Assigned from GetElementAsBool even when isTransmit is absent; only the trim is
        // conditional.
        m_bIsTransmit = GetElementAsBool(xmlString, "isTransmit");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "isTransmit");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        // Information is taken as the raw text content of its element.
        m_sInformation = GetElement(xmlString, "information");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "information");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nPriority = GetElementAsInt(xmlString, "Priority");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "Priority");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
    }    
}
