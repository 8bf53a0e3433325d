package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The multiprocess reset settings response allows a client to notify a peer endpoint of the result of resetting
 * the settings of other processes on their device.
 */
@SuppressWarnings("all")
public class MultiProcessResetSettingsResponse extends BaseResponse {
	/**
	 * Optional command-specific failure information, specified in the failure information format.
	 */
	public FailureInformation[] m_FailureInfo;

	public MultiProcessResetSettingsResponse() {
		mCategory = MessageCategory.CONFIGURATION_PLATFORM;
	}

	/**
	 * Each non-null entry gets its own failureInfo element, with its fields nested inside.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_FailureInfo != null) {
			for (FailureInformation failureInfo : m_FailureInfo) {
				if (failureInfo != null) {
					writer.WriteStartElement("failureInfo");
					failureInfo.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		String[] elements = GetElements(xml, "failureInfo");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElementsList(xml, "failureInfo", 0);
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
			// One new FailureInformation per match, parsed from that element's text. Null entries
			// were never written, so they do not come back; with no match m_FailureInfo keeps its
			// prior value.
			if (elements != null) {
				m_FailureInfo = new FailureInformation[elements.length];
				for (int i = 0; i < elements.length; ++i) {
					m_FailureInfo[i] = new FailureInformation();
					m_FailureInfo[i].DeserializeProperties(elements[i]);
				}
			}
		}
	}
}
