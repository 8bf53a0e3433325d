/*
 * Carries one password value in a SECURITY-category request. It is written as a single "password"
 * element and read back from that same element's text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetPkcs12PasswordRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("password", m_sPassword);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sPassword = GetElement(data, "password");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "password");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
	}

	public SetPkcs12PasswordRequest() {
		mCategory = MessageCategory.SECURITY;
	}

	/**
	 * Always written, even when null, so a null password is handed straight to the writer.
	 */
	public String m_sPassword;

}
