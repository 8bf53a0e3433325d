/*
 * Multi-sync configuration response carrying a username, an extension and an optional login type.
 * They are flat elements, written and read in that fixed order. The login type is an enum sent
 * through toString and parsed with LoginType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetLoginParamsResponse
 */
public class SetLoginParamsResponse extends BaseResponse {

	
	public String m_sUsername;
	public String m_sExtension;
	public LoginType m_eLoginType;

	public SetLoginParamsResponse()
	{
		mCategory = MessageCategory.CONFIG_MULTI_SYNC;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("username", m_sUsername);
		xmlTextWriter.WriteElementString("extension", m_sExtension);
		// A null login type is skipped, so a reader must treat a missing loginType as unset.
		if (m_eLoginType != null)
			xmlTextWriter.WriteElementString("loginType", m_eLoginType.toString());
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s; // work copy

		// Each successful lookup trims the work copy past that element. For all three values to be
		// read, username must precede extension and extension must precede loginType.
		m_sUsername =  GetElement(p, "username");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "username");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_sExtension =  GetElement(p, "extension");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "extension");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		elem =  GetElement(p, "loginType");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "loginType");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			// Parsed only when loginType was found, so an absent element leaves m_eLoginType as it
			// was.
			m_eLoginType = LoginType.fromString(elem);
		}
	}

}
