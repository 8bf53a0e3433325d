/*
 * Echoes the requestor name in an AUDIO-category volume response. The name is written only when
 * m_bRequestorNameSpecified is true, and on read that flag is set from whether the element was
 * found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetVolumeResponse extends BaseResponse {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bRequestorNameSpecified) {
			writer.WriteElementString("requestorName", m_sRequestorName);
		}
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
		m_bRequestorNameSpecified = mLastElementFound;
	}

	public SetVolumeResponse() {
		mCategory = MessageCategory.AUDIO;
	}

	/**
	 * The "phone" default is replaced on every read, whether or not the element is present.
	 */
	public String m_sRequestorName = "phone";

	public boolean m_bRequestorNameSpecified = false;

}
