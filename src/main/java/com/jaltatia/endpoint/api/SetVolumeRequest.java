/*
 * Sets an audio device's volume in an AUDIO-category request. The requestor and device names are
 * written only when their Specified flags are true, the device type only when it is non-null, and
 * the volume always. Reading takes the four elements in that fixed order, cutting the text past
 * each one found, and sets each Specified flag from whether its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetVolumeRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bRequestorNameSpecified) {
			writer.WriteElementString("requestorName", m_sRequestorName);
		}
		if (m_eDeviceType != null) {
			writer.WriteElementString("deviceType", m_eDeviceType.toString());
		}
		if (m_bDeviceNameSpecified) {
			writer.WriteElementString("deviceName", m_sDeviceName);
		}
		writer.WriteElementString("volume", Integer.toString(m_nVolume));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sRequestorName = GetElement(data, "requestorName");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "requestorName");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
		// Reads mLastElementFound before the deviceType lookup can change it, so the flag reflects
		// requestorName alone.
		m_bRequestorNameSpecified = mLastElementFound;
		String devicetype_str = GetElement(data, "deviceType");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "deviceType");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// Assigned only when deviceType is found, so m_eDeviceType otherwise keeps its prior
			// value.
			m_eDeviceType = AudioDeviceType.fromString(devicetype_str);
		}
		m_sDeviceName = GetElement(data, "deviceName");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "deviceName");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
		m_bDeviceNameSpecified = mLastElementFound;
		m_nVolume = GetElementAsInt(data, "volume");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "volume");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
	}

	public SetVolumeRequest() {
		mCategory = MessageCategory.AUDIO;
	}

	/**
	 * The "phone" default is written only when m_bRequestorNameSpecified is true. Any read
	 * overwrites it with the GetElement result, found or not.
	 */
	public String m_sRequestorName = "phone";

	public boolean m_bRequestorNameSpecified = false;

	public AudioDeviceType m_eDeviceType;

	public String m_sDeviceName;

	public boolean m_bDeviceNameSpecified = false;

	/**
	 * Stays -1 until it is set, and is always written, for example as "-1" on an untouched
	 * request.
	 */
	public int m_nVolume = -1;

}
