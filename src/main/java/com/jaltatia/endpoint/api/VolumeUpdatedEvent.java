/*
 * Audio-category event that reports a device's new volume, with the device type kept as plain text
 * rather than as an enum. SerializeProperties always writes deviceType, deviceName and volume in
 * that order. DeserializeProperties reads them back in the same order, cutting sXml past each
 * element it finds so that later lookups search only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VolumeUpdatedEvent extends BaseMessage
{
    protected static final String ELEMENT_NAME_DEVICETYPE = "deviceType";
    protected static final String ELEMENT_NAME_DEVICENAME = "deviceName";
    protected static final String ELEMENT_NAME_VOLUME = "volume";

    public String m_sDeviceType;
    public String m_sDeviceName;
    public int m_nVolume;

    public VolumeUpdatedEvent()
    {
        // Only the category is set here; the rest of the header defaults come from the BaseMessage
        // constructor.
        mCategory = MessageCategory.AUDIO;
        m_nVolume = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // Unlike VolumeDevice, this class writes deviceType even when m_sDeviceType is null.
        writer.WriteElementString(ELEMENT_NAME_DEVICETYPE, m_sDeviceType);
        writer.WriteElementString(ELEMENT_NAME_DEVICENAME, m_sDeviceName);
        writer.WriteElementString(ELEMENT_NAME_VOLUME, Integer.toString(m_nVolume));
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        // All three fields are assigned whether or not their element is found; only the trimming
        // depends on mLastElementFound.
        m_sDeviceType = GetElement(sXml, ELEMENT_NAME_DEVICETYPE);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_DEVICETYPE);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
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
