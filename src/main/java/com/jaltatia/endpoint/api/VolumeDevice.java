/*
 * Describes one audio device and its volume, and serves as the repeated child element of volume
 * update events. SerializeProperties writes deviceType only when it is set, then always writes
 * deviceName and volume. DeserializeProperties reads them in that order and trims the XML past
 * each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VolumeDevice extends XMLObject
{
    protected static final String ELEMENT_NAME_DEVICETYPE = "deviceType";
    protected static final String ELEMENT_NAME_DEVICENAME = "deviceName";
    protected static final String ELEMENT_NAME_VOLUME = "volume";

    /**
     * Null until set or parsed; it is written as text through toString and read back through
     * AudioDeviceType.fromString.
     */
    public AudioDeviceType m_eDeviceType;
    public String m_sDeviceName;
    public int m_nVolume;

    public VolumeDevice()
    {
        // Defaults to -1 until it is assigned or parsed.
        m_nVolume = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_eDeviceType != null)
        {
            writer.WriteElementString(ELEMENT_NAME_DEVICETYPE, m_eDeviceType.toString());
        }
        writer.WriteElementString(ELEMENT_NAME_DEVICENAME, m_sDeviceName);
        writer.WriteElementString(ELEMENT_NAME_VOLUME, Integer.toString(m_nVolume));
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        String sDeviceType;
        sDeviceType = GetElement(sXml, ELEMENT_NAME_DEVICETYPE);
        // m_eDeviceType is replaced only when the element is present, so a missing deviceType
        // keeps the earlier value, which is null on a new object.
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_DEVICETYPE);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            m_eDeviceType = AudioDeviceType.fromString(sDeviceType);
        }

        m_sDeviceName = GetElement(sXml, ELEMENT_NAME_DEVICENAME);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_DEVICENAME);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        // Assigned whether or not the element was found; when volume is absent, the value comes
        // from whatever GetElementAsInt returns.
        m_nVolume = GetElementAsInt(sXml, ELEMENT_NAME_VOLUME);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_VOLUME);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
    }
}
