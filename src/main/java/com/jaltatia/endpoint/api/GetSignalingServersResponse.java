/*
 * Multi-sync configuration response listing SignalingManagerInformation entries, one repeated
 * signalingManagerList element per entry. Writing skips null entries and passes each body to the
 * entry's own SerializeProperties. Reading creates one entry per element found and hands it that
 * element's text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSignalingServersResponse extends BaseResponse
{
    public GetSignalingServersResponse()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_SignalingManagerList != null)
        {
            for (SignalingManagerInformation x : m_SignalingManagerList)
            {
                if (x != null)
                {
                    writer.WriteStartElement("signalingManagerList");
                    x.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "signalingManagerList");
        if (mLastElementFound)
        {
            // GetElements has already collected the bodies, so cutting xmlData past the last list
            // element does not change dataArray.
            int i = FindLastIndexOfElementsList(xmlData, "signalingManagerList", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // When nothing is found this line is never reached, so a new response keeps the
                // field null rather than holding an empty array.
                m_SignalingManagerList = new SignalingManagerInformation[dataArray.length];
                for (int j = 0; j < dataArray.length; j++) {
                    m_SignalingManagerList[j] = new SignalingManagerInformation();
                    m_SignalingManagerList[j].DeserializeProperties(dataArray[j]);
                }
            }
        }
    }


    public SignalingManagerInformation[] m_SignalingManagerList;
}
