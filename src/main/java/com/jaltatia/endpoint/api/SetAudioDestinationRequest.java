/*
 * Request in the AUDIO category carrying one audio destination string as an audioDestination
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAudioDestinationRequest extends BaseRequest
{
    public SetAudioDestinationRequest()
    {
        super();
        this.mCategory = MessageCategory.AUDIO;
    }

    public String m_sAudioDestination;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // Written on every call with no flag, whether or not m_sAudioDestination was set.
        xmlWriter.WriteElementString(
                "audioDestination",
                m_sAudioDestination);
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        // The field takes the lookup result whether or not the element exists, and nothing records
        // its absence.
        m_sAudioDestination = GetElement(xmlMessage, "audioDestination");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "audioDestination");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }
    }
}
