/*
 * Asks for a presence availability change in the PRESENCE category. The automatic flag is always
 * written; the availability state is written only when it is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetPresenceAvailabilityRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("automatic", Boolean.toString(m_bAutomatic));
		if (m_eAvailability != null) {
			writer.WriteElementString("availability", m_eAvailability.toString());
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		m_bAutomatic = GetElementAsBool(data, "automatic");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "automatic");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
		// Availability is searched only in the text left after a found automatic element. The
		// state is assigned only when the element is found, so otherwise m_eAvailability keeps its
		// prior value, which is null on a new object.
		String availability_str = GetElement(data, "availability");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "availability");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			m_eAvailability = PresenceState.fromString(availability_str);
		}
	}

	public SetPresenceAvailabilityRequest() {
		mCategory = MessageCategory.PRESENCE;
	}

	/**
	 * Defaults to true, so a new request writes automatic as "true" unless it is changed.
	 */
	public boolean m_bAutomatic = true;

	public PresenceState m_eAvailability;

}
