/*
 * Sends the handsfree and headset operating modes as two integers in the AUDIO category. Both are
 * always written, and DeserializeProperties reads them back in the same order, trimming the input
 * after the first match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAudioOperationalModesRequest extends BaseRequest {
    public int m_nHandsfreeMode;
    public int m_nHeadsetMode;

    /**
     * -1 marks a mode that was never set, yet it is still serialized as "-1" because this request
     * has no Specified flags.
     */
    public SetAudioOperationalModesRequest() {
        m_nHandsfreeMode = -1;
        m_nHeadsetMode = -1;
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("handsfreeMode", Integer.toString(m_nHandsfreeMode));
        writer.WriteElementString("headsetMode", Integer.toString(m_nHeadsetMode));
    }

    @Override
    public void DeserializeProperties(String input)
    {
        m_nHandsfreeMode = GetElementAsInt(input, "handsfreeMode");
        if (mLastElementFound)
        {
            // Trimming past handsfreeMode means headsetMode is looked for only after it, matching
            // the write order.
            int idx = FindLastIndexOfElement(input, "handsfreeMode");
            if (idx != -1)
                input = input.substring(idx + 1);
        }

        m_nHeadsetMode = GetElementAsInt(input, "headsetMode");
        if (mLastElementFound)
        {
            int idx = FindLastIndexOfElement(input, "headsetMode");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
    }
}
