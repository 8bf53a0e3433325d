/*
 * Wraps an optional audio metrics object and an optional video metrics object as a media-category
 * response. Each one sits in its own element and is handled by that object's own
 * SerializeProperties and DeserializeProperties. A null field is left out on write. On read, an
 * absent or empty element leaves its field unchanged. Audio is read before video, and the input is
 * cut past the audio element so the video lookup starts after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetRemoteAdaptorMetricsResponse extends BaseResponse
{
    public GetRemoteAdaptorMetricsResponse()
    {
        mCategory = MessageCategory.MEDIA;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        // The null checks mean a missing metrics object produces no wrapper element at all.
        if (m_AudioMediaMetrics != null)
        {
            writer.WriteStartElement("audioMediaMetrics");
            m_AudioMediaMetrics.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if (m_VideoMediaMetrics != null)
        {
            writer.WriteStartElement("videoMediaMetrics");
            m_VideoMediaMetrics.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "audioMediaMetrics");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "audioMediaMetrics");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

                // An empty body builds no metrics object, so the field keeps its prior value,
                // which is null on a new instance.
                if (!data.equals(""))
                {
                    m_AudioMediaMetrics = new AudioMediaMetrics();
                    m_AudioMediaMetrics.DeserializeProperties(data);
                }
            }

            data = GetElement(xmlData, "videoMediaMetrics");
            if (mLastElementFound)
            {
                int i = FindLastIndexOfElement(xmlData, "videoMediaMetrics");
                if (i != -1)
                    xmlData = xmlData.substring(i + 1);

                if (!data.equals(""))
                {
                    m_VideoMediaMetrics = new VideoMediaMetrics();
                    m_VideoMediaMetrics.DeserializeProperties(data);
                }
            }
        }


    public AudioMediaMetrics m_AudioMediaMetrics;
    public VideoMediaMetrics m_VideoMediaMetrics;
}
