/*
 * Carries the connection id of an AUDIO-category message as a single connectionId element. The id
 * is always written and is read back with GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IncomingRtpPktDetectedEvent extends BaseMessage {

    public int m_nConnectionId;

    /**
     * Default constructor
     */
    public IncomingRtpPktDetectedEvent()
    {
    	mCategory = MessageCategory.AUDIO;

        m_nConnectionId = -1;

    }

    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));

    }

    public void DeserializeProperties(String xmlText)
    {
        // The result is stored even when the element is missing, so the constructor's -1 is
        // replaced and no flag records the absence.
        m_nConnectionId = GetElementAsInt(xmlText, "connectionId");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "connectionId");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

    }

}
