/*
 * Audio-category request naming an optional device type and an optional device name, each written
 * only when set. Reading parses deviceType through AudioDeviceType.fromString, then reads
 * deviceName from the text that follows it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetVolumeRequest extends BaseRequest
{
    public GetVolumeRequest()
    {
        mCategory = MessageCategory.AUDIO;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_eDeviceType != null)
            writer.WriteElementString("deviceType", m_eDeviceType.toString());
        // The name is gated by m_bDeviceNameSpecified rather than by whether m_sDeviceName is
        // null, so callers must set the flag to send a name.
        if (m_bDeviceNameSpecified)
            writer.WriteElementString("deviceName", m_sDeviceName);
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "deviceType");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "deviceType");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            m_eDeviceType = AudioDeviceType.fromString(data);
        }

        m_sDeviceName = GetElement(xmlData, "deviceName");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "deviceName");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }
        // Takes the flag as left after the deviceName lookup, so SerializeProperties writes the
        // name only under that value.
        m_bDeviceNameSpecified = mLastElementFound;
    }


    public AudioDeviceType m_eDeviceType;
    public String m_sDeviceName;
    public boolean m_bDeviceNameSpecified = false;
}
