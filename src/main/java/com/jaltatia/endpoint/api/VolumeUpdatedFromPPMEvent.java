/*
 * Audio-category event that carries a list of device volumes, each nested in its own volumeDevice
 * element. SerializeProperties wraps every non-null VolumeDevice in that element and lets the item
 * write its own fields. DeserializeProperties splits the XML into those elements and builds one
 * new VolumeDevice from each piece.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VolumeUpdatedFromPPMEvent extends BaseMessage
{
    protected static final String ELEMENT_NAME_VOLUMEDEVICE = "volumeDevice";

    /**
     * Stays null when nothing is set or parsed. Null entries are skipped on write, so a round trip
     * returns only the non-null items: {a, null, b} comes back as two devices.
     */
    public VolumeDevice[] m_VolumeDevice;

    public VolumeUpdatedFromPPMEvent()
    {
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_VolumeDevice != null)
        {
            for (VolumeDevice item : m_VolumeDevice)
            {
                if (item != null)
                {
                    writer.WriteStartElement(ELEMENT_NAME_VOLUMEDEVICE);
                    item.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        String[] VolumeDeviceValue = GetElements(sXml, ELEMENT_NAME_VOLUMEDEVICE);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElementsList(sXml, ELEMENT_NAME_VOLUMEDEVICE, 0);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            if (VolumeDeviceValue != null)
            {
                // The array is rebuilt from scratch, sized to the number of volumeDevice elements
                // found.
                m_VolumeDevice = new VolumeDevice[VolumeDeviceValue.length];
                for (int ii = 0; ii < VolumeDeviceValue.length; ii++)
                {
                    m_VolumeDevice[ii] = new VolumeDevice();
                    m_VolumeDevice[ii].DeserializeProperties(VolumeDeviceValue[ii]);
                }
            }
        }
    }
}
