/*
 * Reports per-setting failures in a CONFIGURATION-category response. Each FailureInformation is
 * nested in its own failureInfo element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetSettingsResponse extends BaseResponse {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_FailureInfo != null) {
			for (FailureInformation obj : m_FailureInfo) {
				if (obj != null) {
					writer.WriteStartElement("failureInfo");
					obj.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		// GetElements gives one text per failureInfo element. Inside the found branch, each text
		// becomes a new FailureInformation that parses its own nested fields.
		String[] failureinfo_str = GetElements(data, "failureInfo");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElementsList(data, "failureInfo", 0);
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			if (failureinfo_str != null) {
				m_FailureInfo = new FailureInformation[failureinfo_str.length];
				for (int i = 0; i < failureinfo_str.length; i++) {
					m_FailureInfo[i] = new FailureInformation();
					m_FailureInfo[i].DeserializeProperties(failureinfo_str[i]);
				}
			}
		}
	}

	public SetSettingsResponse() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	/**
	 * Null on a new object, in which case serialization writes no failureInfo elements at all.
	 */
	public FailureInformation[] m_FailureInfo;

}
