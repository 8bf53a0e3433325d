/*
 * Carries an audio device change in the AUDIO category: three device names and two on/off
 * switches, each paired with a Specified flag. SerializeProperties writes only the values whose
 * flag is set, so an unset field is left out of the XML rather than sent as empty or false.
 * DeserializeProperties reads the five elements in the order they are written, narrowing the input
 * after each hit. It sets each flag from whether its element was found, so a parsed request
 * serializes back to the same set of elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAudioDevicesRequest extends BaseRequest {
    public String m_sPlaybackDevice;
    public String m_sRingerDevice;
    public String m_sRecordDevice;
    public boolean m_bEnableRingerDevice;
    public boolean m_bEnableSideTone;
    /**
     * Each Specified flag decides whether its value goes into the XML; setting a value without its
     * flag sends nothing.
     */
    public boolean m_bPlaybackDeviceSpecified;
    public boolean m_bRingerDeviceSpecified;
    public boolean m_bRecordDeviceSpecified;
    public boolean m_bEnableRingerDeviceSpecified;
    public boolean m_bEnableSideToneSpecified;

    /**
     * All flags start false, so a new request serializes to no elements until a caller sets both a
     * value and its flag.
     */
    public SetAudioDevicesRequest() {
        m_bPlaybackDeviceSpecified = false;
        m_bRingerDeviceSpecified = false;
        m_bRecordDeviceSpecified = false;
        m_bEnableRingerDevice = false;
        m_bEnableRingerDeviceSpecified = false;
        m_bEnableSideTone = false;
        m_bEnableSideToneSpecified = false;
        mCategory = MessageCategory.AUDIO;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // Example: with only m_bEnableSideToneSpecified true, the output holds a single
        // enableSideTone element containing "true" or "false".
        if (m_bPlaybackDeviceSpecified)
            xml.WriteElementString("playbackDevice", m_sPlaybackDevice);
        if (m_bRingerDeviceSpecified)
            xml.WriteElementString("ringerDevice", m_sRingerDevice);
        if (m_bRecordDeviceSpecified)
            xml.WriteElementString("recordDevice", m_sRecordDevice);
        if (m_bEnableRingerDeviceSpecified)
            xml.WriteElementString("enableRingerDevice", Boolean.toString(m_bEnableRingerDevice));
        if (m_bEnableSideToneSpecified)
            xml.WriteElementString("enableSideTone", Boolean.toString(m_bEnableSideTone));
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sPlaybackDevice = GetElement(input, "playbackDevice");
        // mLastElementFound reports the lookup just made, so it must be read before the next
        // lookup runs.
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "playbackDevice");
            // Cutting the input past the matched element makes the following lookups search only
            // the remaining text, which is why they run in serialization order.
            if (idx != -1) input = input.substring(idx + 1);
        }
        // The flag comes from the same lookup, so a missing element leaves the field unspecified
        // and it will not be written back out.
        m_bPlaybackDeviceSpecified = mLastElementFound;

        m_sRingerDevice = GetElement(input, "ringerDevice");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "ringerDevice");
            if (idx != -1) input = input.substring(idx + 1);
        }
        m_bRingerDeviceSpecified = mLastElementFound;

        m_sRecordDevice = GetElement(input, "recordDevice");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "recordDevice");
            if (idx != -1) input = input.substring(idx + 1);
        }
        m_bRecordDeviceSpecified = mLastElementFound;

        m_bEnableRingerDevice = GetElementAsBool(input, "enableRingerDevice");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "enableRingerDevice");
            if (idx != -1) input = input.substring(idx + 1);
        }
        m_bEnableRingerDeviceSpecified = mLastElementFound;

        m_bEnableSideTone = GetElementAsBool(input, "enableSideTone");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "enableSideTone");
            if (idx != -1) input = input.substring(idx + 1);
        }
        m_bEnableSideToneSpecified = mLastElementFound;
    }
}
