/*
 * Carries three optional lists of device statuses (playback, ringer and microphone) as an
 * audio-category message, and converts them to and from XML. Serialization writes each non-null
 * list as a wrapper element holding one "device" element per non-null entry, and DeviceStatus
 * writes each entry's contents. Deserialization reads the lists in the fixed order playback,
 * ringer, microphone. After each list it finds, it trims the input so the next search starts
 * further along. A list is rebuilt only when its device search succeeds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of device status event
 */
public class AudioDeviceStatusEvent extends BaseMessage
{   
    /**
     * Initializing object
     */
    public AudioDeviceStatusEvent()
    {
        super();

        // Set after super() so the base constructor's setup runs first and this value is the one
        // that remains.
        mCategory = MessageCategory.AUDIO;
    }

    /**
     * List of playback devices.
     *          TAG: playbackList
     *          Field Type: DeviceStatus[]
     */
    public DeviceStatus[] m_PlaybackList;

    /**
     * List of ringer devices.
     *          TAG: ringerList
     *          Field Type: DeviceStatus[]
     */
    public DeviceStatus[] m_RingerList;

    /**
     * List of recording devices.
     *          TAG: microphoneList
     *          Field Type: DeviceStatus[]
     */
    public DeviceStatus[] m_MicrophoneList;

    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    public void SerializeProperties(XmlTextWriter textWriter)
    { 
        // A null list writes nothing at all, while an empty array writes an empty playbackList
        // wrapper.
        if (m_PlaybackList != null)
        {
            textWriter.WriteStartElement("playbackList");
            
            for(DeviceStatus item : m_PlaybackList)            
            {
                 // Null entries are skipped, so the written device count can be lower than the
                 // array length; an array of 3 with one null writes 2 device elements, which read
                 // back as an array of length 2.
                 if (item != null)
                 {
                     textWriter.WriteStartElement("device");
                     
                     item.SerializeProperties(textWriter);
                     
                     textWriter.WriteEndElement();
                 }
            }

            textWriter.WriteEndElement();
        }

        if (m_RingerList != null)
        {
            textWriter.WriteStartElement("ringerList");
            
            for(DeviceStatus item : m_RingerList)            
            {
                 if (item != null)
                 {
                     textWriter.WriteStartElement("device");
                     
                     item.SerializeProperties(textWriter);
                     
                     textWriter.WriteEndElement();
                 }
            }

            textWriter.WriteEndElement();
        }

        if (m_MicrophoneList != null)
        {
            textWriter.WriteStartElement("microphoneList");
            
            for(DeviceStatus item : m_MicrophoneList)            
            {
                 if (item != null)
                 {
                     textWriter.WriteStartElement("device");
                     
                     item.SerializeProperties(textWriter);
                     
                     textWriter.WriteEndElement();
                 }
            }

            textWriter.WriteEndElement();
        }
    }

    /**
     * Deserialize object properties from XML
     */
    public void DeserializeProperties(String xmlString)
    {
        String subXml = null;
        String xml = null;

        subXml = GetElement(xmlString, "playbackList");
        if (mLastElementFound)
        {
            // Cuts the input just past where FindLastIndexOfElement reports playbackList, so the
            // ringerList and microphoneList searches start after it; -1 means it was not located,
            // and the whole string is kept.
            int index = FindLastIndexOfElement(xmlString, "playbackList");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        
        xml = subXml;
        // Devices are searched only inside the extracted playbackList body, so device elements of
        // the other two lists are not picked up here.
        String[] playbackListStrArr = GetElements(xml, "device");

        // mLastElementFound now reflects the GetElements call, not the playbackList lookup above.
        if (mLastElementFound && playbackListStrArr != null)
        {
            // The array is sized to the number of device strings and replaces any earlier array;
            // each entry is a new DeviceStatus parsed from its own device XML.
            m_PlaybackList = new DeviceStatus[playbackListStrArr.length];

            for (int i = 0; i < playbackListStrArr.length; i++)
            {
                DeviceStatus newObj = new DeviceStatus();

                newObj.DeserializeProperties(playbackListStrArr[i]);

                m_PlaybackList[i] = newObj;
            }
        }
         
        // Same pattern for ringerList, searched in the input already trimmed past playbackList.
        subXml = GetElement(xmlString, "ringerList");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "ringerList");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        
        xml = subXml;
        String[] ringerListStrArr = GetElements(xml, "device");

        if (mLastElementFound && ringerListStrArr != null)
        {
            m_RingerList = new DeviceStatus[ringerListStrArr.length];

            for (int i = 0; i < ringerListStrArr.length; i++)
            {
                DeviceStatus newObj = new DeviceStatus();

                newObj.DeserializeProperties(ringerListStrArr[i]);

                m_RingerList[i] = newObj;
            }
        }
         
        // Same pattern for microphoneList; this relies on it appearing after the two earlier
        // lists.
        subXml = GetElement(xmlString, "microphoneList");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "microphoneList");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        
        xml = subXml;
        String[] microphoneListStrArr = GetElements(xml, "device");

        if (mLastElementFound && microphoneListStrArr != null)
        {
            m_MicrophoneList = new DeviceStatus[microphoneListStrArr.length];

            for (int i = 0; i < microphoneListStrArr.length; i++)
            {
                DeviceStatus newObj = new DeviceStatus();

                newObj.DeserializeProperties(microphoneListStrArr[i]);

                m_MicrophoneList[i] = newObj;
            }
        }
    }    
}
