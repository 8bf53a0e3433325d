/*
 * Picks the default playback device in the AUDIO category, with a boolean marking whether it is
 * for an emergency call. Both values are always written, playbackDevice first, and read back in
 * that order with the input trimmed after the first match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetDefaultAudioDeviceRequest extends BaseRequest {
    public String m_sPlaybackDevice;
    public boolean m_bIsEmergencyCall;

    public SetDefaultAudioDeviceRequest() {
        // A request that never sets this flag therefore sends isEmergencyCall as "false".
        m_bIsEmergencyCall = false;
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("playbackDevice", m_sPlaybackDevice);
        xml.WriteElementString("isEmergencyCall", Boolean.toString(m_bIsEmergencyCall));
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sPlaybackDevice = GetElement(input, "playbackDevice");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "playbackDevice");
            if (idx != -1) input = input.substring(idx + 1);
        }

        m_bIsEmergencyCall = GetElementAsBool(input, "isEmergencyCall");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "isEmergencyCall");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
