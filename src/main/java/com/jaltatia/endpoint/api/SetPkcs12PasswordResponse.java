/*
 * Reports the result of a password attempt in a SECURITY-category response: a verified flag, a
 * retry count and an abort flag. All three are always written as text elements and read back in
 * that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetPkcs12PasswordResponse extends BaseResponse {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("isPasswdVerified", Boolean.toString(m_bIsPasswdVerified));
		writer.WriteElementString("retryCount", Integer.toString(m_nRetryCount));
		writer.WriteElementString("abortPKCS12", Boolean.toString(m_bAbortPKCS12));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_bIsPasswdVerified = GetElementAsBool(data, "isPasswdVerified");
		// Each element that is found cuts data just past the index FindLastIndexOfElement returns.
		// The next lookup then searches only the text after it, so retryCount is found only if it
		// follows isPasswdVerified.
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "isPasswdVerified");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
		m_nRetryCount = GetElementAsInt(data, "retryCount");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "retryCount");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
		m_bAbortPKCS12 = GetElementAsBool(data, "abortPKCS12");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "abortPKCS12");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
	}

	public SetPkcs12PasswordResponse() {
		mCategory = MessageCategory.SECURITY;
	}

	public boolean m_bIsPasswdVerified = false;

	/**
	 * Stays -1 until it is assigned or read, and is then serialized as "-1".
	 */
	public int m_nRetryCount = -1;

	public boolean m_bAbortPKCS12 = false;

}
