/*
 * Reply to SetDefaultAudioDeviceRequest in the AUDIO category. Unlike the other replies here, it
 * carries a playback device name, written and read as one playbackDevice element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDefaultAudioDeviceResponse extends BaseResponse {
    public String m_sPlaybackDevice;

    public SetDefaultAudioDeviceResponse() {
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // The element is written even when the field is unset, so it is always present in the
        // output.
        xml.WriteElementString("playbackDevice", m_sPlaybackDevice);
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sPlaybackDevice = GetElement(input, "playbackDevice");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "playbackDevice");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
