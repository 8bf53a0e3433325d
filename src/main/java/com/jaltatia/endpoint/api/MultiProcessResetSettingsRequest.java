package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The multiprocess reset settings request allows a client to reset settings of other client processes.
 */
@SuppressWarnings("all")
public class MultiProcessResetSettingsRequest extends BaseRequest {
	/**
	 * Specifies process type of the destination client.
	 */
	public String m_sType;
	/**
	 * When false, serialization omits the type element; deserialization sets it from whether type
	 * was found.
	 */
	public boolean m_bTypeSpecified = false;

	/**
	 * List of zero or more strings specifying process specific parameters.
	 */
	public String[] m_sParameter;

	public MultiProcessResetSettingsRequest() {
		mCategory = MessageCategory.CONFIGURATION_PLATFORM;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bTypeSpecified) {
			writer.WriteElementString("type", m_sType);
		}
		if (m_sParameter != null) {
			for (String parameter : m_sParameter) {
				if (parameter != null) {
					writer.WriteElementString("parameter", parameter);
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		m_sType = GetElement(xml, "type");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "type");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
		m_bTypeSpecified = mLastElementFound;
		// Searched only past the type element, matching write order. Null entries are never
		// written, so {"a", null, "b"} reads back with length 2; with no match m_sParameter keeps
		// its prior value.
		String[] elements = GetElements(xml, "parameter");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElementsList(xml, "parameter", 0);
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
			if (elements != null) {
				m_sParameter = new String[elements.length];
				for (int i = 0; i < elements.length; ++i) {
					m_sParameter[i] = elements[i];
				}
			}
		}
	}
}
