/*
 * Lists which phones ring in a CONFIGURATION-category request. One ringPhones element is written
 * per non-null string, and the texts are read back into a new string array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetRingPhonesSettingsRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_sRingPhones != null) {
			for (String str : m_sRingPhones) {
				// Null strings are dropped on write, so the number of strings read back can be
				// smaller.
				if (str != null) {
					writer.WriteElementString("ringPhones", str);
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String[] ringphones_str = GetElements(data, "ringPhones");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElementsList(data, "ringPhones", 0);
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			if (ringphones_str != null) {
				m_sRingPhones = new String[ringphones_str.length];
				for (int i = 0; i < ringphones_str.length; i++) {
					// Copies each text into a newly allocated array, so m_sRingPhones is a
					// separate array from the one GetElements returned.
					m_sRingPhones[i] = ringphones_str[i];
				}
			}
		}
	}

	public SetRingPhonesSettingsRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	public String[] m_sRingPhones;

}
