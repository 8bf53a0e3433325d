/*
 * Wraps a UserProfile in a CONFIGURATION-category request. The profile writes its own properties
 * nested inside a data element and is rebuilt from that element's text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetProfileInformationRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Data != null) {
			writer.WriteStartElement("data");
			m_Data.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String data_str = GetElement(data, "data");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "data");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// An empty data element creates no blank UserProfile, so m_Data keeps whatever it held
			// before.
			if (!data_str.equals("")) {
				m_Data = new UserProfile();
				m_Data.DeserializeProperties(data_str);
			}
		}
	}

	public SetProfileInformationRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	public UserProfile m_Data;

}
