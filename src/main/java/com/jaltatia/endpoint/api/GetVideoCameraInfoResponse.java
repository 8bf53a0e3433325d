/*
 * Video-display response reporting the selected camera name and a list of camera names, all as
 * plain strings. Writing emits selectedCamera first and then one cameraList element per non-null
 * name. Reading follows the same order and cuts the input past selectedCamera before it looks for
 * the list.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetVideoCameraInfoResponse extends BaseResponse
{
    public GetVideoCameraInfoResponse()
    {
        mCategory = MessageCategory.VIDEODISPLAY;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        // Written with no null check, unlike the list entries below.
        writer.WriteElementString("selectedCamera", m_sSelectedCamera);
        if (m_sCameraList != null)
        {
            for (String x : m_sCameraList)
            {
                if (x != null)
                    writer.WriteElementString("cameraList", x);
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        // Assigned straight from GetElement, so the field is overwritten even when the element is
        // absent.
        m_sSelectedCamera = GetElement(xmlData, "selectedCamera");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "selectedCamera");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);
        }

        String[] dataArray = GetElements(xmlData, "cameraList");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "cameraList", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                m_sCameraList = new String[dataArray.length];
                for (int j = 0; j < dataArray.length; j++)
                    m_sCameraList[j] = dataArray[j];
            }
        }
    }


    public String m_sSelectedCamera;
    public String[] m_sCameraList;
}
