/*
 * Sends a list of QosData entries in a MEDIA-category request, each as its own qosInfo element. On
 * read, the array is rebuilt with one new QosData per element, and each entry parses its own text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetQosInfoRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_QosInfo != null) {
			for (QosData obj : m_QosInfo) {
				// Null entries are skipped. An array [a, null, b] is therefore written as two
				// elements and reads back with two entries.
				if (obj != null) {
					writer.WriteStartElement("qosInfo");
					obj.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String[] qosinfo_str = GetElements(data, "qosInfo");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElementsList(data, "qosInfo", 0);
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			if (qosinfo_str != null) {
				// Replaces any earlier array with one sized to the number of element texts
				// returned.
				m_QosInfo = new QosData[qosinfo_str.length];
				for (int i = 0; i < qosinfo_str.length; i++) {
					m_QosInfo[i] = new QosData();
					m_QosInfo[i].DeserializeProperties(qosinfo_str[i]);
				}
			}
		}
	}

	public SetQosInfoRequest() {
		mCategory = MessageCategory.MEDIA;
	}

	public QosData[] m_QosInfo;

}
