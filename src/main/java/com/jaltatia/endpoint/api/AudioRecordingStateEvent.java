package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of recording state
 */
public class AudioRecordingStateEvent extends BaseMessage
{
    /**
     * Initializing object
     */
    public AudioRecordingStateEvent()
    {
        super();

        // Set after super() so the base constructor cannot overwrite the audio category.
        mCategory = MessageCategory.AUDIO;
    }

    /**
     * State of audio recording: Stopped or Completed.
     *          TAG: state
     *          Field Type: AudioRecordingState
     */
    public AudioRecordingState m_eState;

    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        // A null state writes no element.
        if (m_eState != null)
        {
            textWriter.WriteElementString("state", m_eState.toString());
        }
    }

    /**
     * Deserialize object properties from XML
     */
    public void DeserializeProperties(String xmlString)
    {
        String subXml = null;

        String strState = null;

        subXml = GetElement(xmlString, "state");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "state");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            strState = subXml;

            // Assigned only when the element is present, and unrecognised text becomes UNDEFINED.
            // An absent element leaves m_eState null on a fresh event.
            m_eState = AudioRecordingState.fromString(strState);
        }
    }
}
