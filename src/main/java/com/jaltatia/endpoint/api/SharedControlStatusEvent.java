/*
 * Announces a shared-control status in the SHARED_CONTROL category. It writes the status name when
 * it is set and maps it back through SharedControlStatus.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SharedControlStatusEvent extends BaseMessage {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_eStatus != null) {
			writer.WriteElementString("status", m_eStatus.toString());
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String status_str = GetElement(data, "status");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "status");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// Only a found element updates m_eStatus. Unknown text becomes UNDEFINED, which then
			// serializes as an empty status element.
			m_eStatus = SharedControlStatus.fromString(status_str);
		}
	}

	public SharedControlStatusEvent() {
		mCategory = MessageCategory.SHARED_CONTROL;
	}

	public SharedControlStatus m_eStatus;

}
