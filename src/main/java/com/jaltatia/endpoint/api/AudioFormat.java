/*
 * Holds four integer audio-format values and writes them as the elements sampleRate, frameRate,
 * packetSize and channels, in that order. The constructor sets each to -1, and serialization
 * writes all four unconditionally, so unset values go out as -1. Deserialization reads the four in
 * the same order and narrows the input after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of audio format object
 */
public class AudioFormat extends XMLObject
{   
    /**
     * Initializing object
     */
    public AudioFormat()
    {
        // -1 marks a value as not set; because every field is always serialized, a fresh object
        // emits -1 for all four.
        m_nSampleRate = -1;
        m_nFrameRate = -1;
        m_nPacketSize = -1;
        m_nChannels = -1;
    }

    /**
     * Sampling rate.
     *          TAG: sampleRate
     *          Field Type: int
     */
    public int m_nSampleRate;

    /**
     * Frame rate.
     *          TAG: frameRate
     *          Field Type: int
     */
    public int m_nFrameRate;

    /**
     * Packet size.
     *          TAG: packetSize
     *          Field Type: int
     */
    public int m_nPacketSize;

    /**
     * Number of channels.
     *          TAG: channels
     *          Field Type: int
     */
    public int m_nChannels;
    
    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    @Override
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        textWriter.WriteElementString("sampleRate", Integer.toString(m_nSampleRate));

        textWriter.WriteElementString("frameRate", Integer.toString(m_nFrameRate));

        textWriter.WriteElementString("packetSize", Integer.toString(m_nPacketSize));

        textWriter.WriteElementString("channels", Integer.toString(m_nChannels));
    }

    /**
     * Deserialize object properties from XML
     */
    @Override
    public void DeserializeProperties(String xmlString)
    {
        // The field is assigned whether or not the element was found; only the trimming depends on
        // mLastElementFound.
        m_nSampleRate = GetElementAsInt(xmlString, "sampleRate");
        if (mLastElementFound)
        {
            // Dropping everything up to the found element means the fields are expected in this
            // order; if channels appeared before sampleRate, the cut would remove it before
            // channels is searched.
            int index = FindLastIndexOfElement(xmlString, "sampleRate");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nFrameRate = GetElementAsInt(xmlString, "frameRate");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "frameRate");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nPacketSize = GetElementAsInt(xmlString, "packetSize");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "packetSize");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }

        m_nChannels = GetElementAsInt(xmlString, "channels");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "channels");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
    }    
}
