/*
 * Applies a batch of Parameter settings in a CONFIGURATION-category request. Each parameter is
 * nested in its own data element, and on read a new Parameter is created per element and parses
 * its own text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetSettingsRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Data != null) {
			for (Parameter obj : m_Data) {
				// Null parameters are skipped, so [p, null] is written as a single data element.
				if (obj != null) {
					writer.WriteStartElement("data");
					obj.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String[] data_str = GetElements(data, "data");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElementsList(data, "data", 0);
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// A null list leaves m_Data unchanged, even after the elements were reported found.
			if (data_str != null) {
				m_Data = new Parameter[data_str.length];
				for (int i = 0; i < data_str.length; i++) {
					m_Data[i] = new Parameter();
					m_Data[i].DeserializeProperties(data_str[i]);
				}
			}
		}
	}

	public SetSettingsRequest() {
		mCategory = MessageCategory.CONFIGURATION;
	}

	public Parameter[] m_Data;

}
