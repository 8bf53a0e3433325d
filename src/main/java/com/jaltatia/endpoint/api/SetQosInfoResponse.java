/*
 * Returns the media types of a QoS update in a MEDIA-category response. One mediaType element is
 * written per non-null entry, and each is parsed back through MediaType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetQosInfoResponse extends BaseResponse {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eMediaType != null) {
			for (MediaType val : m_eMediaType) {
				// Null entries are dropped, so the array read back can be shorter than the one
				// written.
				if (val != null) {
					writer.WriteElementString("mediaType", val.toString());
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String[] mediatype_str = GetElements(data, "mediaType");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElementsList(data, "mediaType", 0);
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			if (mediatype_str != null) {
				m_eMediaType = new MediaType[mediatype_str.length];
				for (int i = 0; i < mediatype_str.length; i++) {
					// Each text is converted by MediaType.fromString, so every returned element
					// gets one slot in the new array.
					m_eMediaType[i] = MediaType.fromString(mediatype_str[i]);
				}
			}
		}
	}

	public SetQosInfoResponse() {
		mCategory = MessageCategory.MEDIA;
	}

	public MediaType[] m_eMediaType;

}
