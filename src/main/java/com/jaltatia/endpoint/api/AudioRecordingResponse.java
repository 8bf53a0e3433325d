package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of recording response
 */
public class AudioRecordingResponse extends BaseResponse
{
    /**
     * Initializing object
     */
    public AudioRecordingResponse()
    {
        super();

        // Set after super() so the base constructor cannot overwrite the audio category.
        mCategory = MessageCategory.AUDIO;
    }

    /**
     * The command property is the command that was received.
     *          TAG: command
     *          Field Type: AudioRecordingCommand
     */
    public AudioRecordingCommand m_eCommand;

    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        // A null command writes no element at all, so the response then carries no command.
        if (m_eCommand != null)
        {
            textWriter.WriteElementString("command", m_eCommand.toString());
        }
    }

    /**
     * Deserialize object properties from XML
     */
    public void DeserializeProperties(String xmlString)
    {
        String subXml = null;

        String strCommand = null;

        subXml = GetElement(xmlString, "command");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "command");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }

            strCommand = subXml;

            // Assigned only when the element is present, and unknown text maps to UNDEFINED.
            // Without the element, m_eCommand stays null on a fresh response.
            m_eCommand = AudioRecordingCommand.fromString(strCommand);
        }
    }
}
