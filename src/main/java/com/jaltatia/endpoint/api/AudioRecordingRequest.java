package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of recording request
 */
public class AudioRecordingRequest extends BaseRequest
{
    /**
     * Initializing object
     */
    public AudioRecordingRequest()
    {
        super();

        // Set after super() so the base constructor cannot overwrite the audio category.
        mCategory = MessageCategory.AUDIO;
    }

    /**
     * The command requested by the client.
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
        // A null command writes no element, so the request goes out without a command.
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

            // Assigned only when the element is present, and unrecognised text becomes UNDEFINED.
            // An absent element leaves m_eCommand null on a fresh request.
            m_eCommand = AudioRecordingCommand.fromString(strCommand);
        }
    }
}
