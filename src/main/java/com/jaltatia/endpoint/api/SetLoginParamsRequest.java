package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetLoginParamsRequest
 */
public class SetLoginParamsRequest extends BaseRequest {

	
	public String m_sUsername;
	public String m_sPassword;
	public String m_sExtension;
	public String m_sAuthtoken;
	public int m_nAuthtokenexpiry;
	public LoginType m_eLoginType;

	public SetLoginParamsRequest()
	{
		mCategory = MessageCategory.CONFIG_MULTI_SYNC;
		// authtokenexpiry is always written, so -1 is what gets sent when no expiry is set.
		m_nAuthtokenexpiry = -1; // default 
	}

	/**
	 * All strings and the expiry are always written; loginType is written only when non-null.
	 * DeserializeProperties expects the elements in this order.
	 */
	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("username", m_sUsername);
		xmlTextWriter.WriteElementString("password", m_sPassword);
		xmlTextWriter.WriteElementString("extension", m_sExtension);
		xmlTextWriter.WriteElementString("authtoken", m_sAuthtoken);
		xmlTextWriter.WriteElementString("authtokenexpiry", Integer.toString(m_nAuthtokenexpiry));
		if (m_eLoginType != null)
			xmlTextWriter.WriteElementString("loginType", m_eLoginType.toString());
	}
	/**
	 * Each lookup runs on what remains after the last element found, so the six elements must
	 * arrive in the order they were serialized. A missing element leaves p unchanged, so later
	 * elements are still found.
	 */
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s; // work copy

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
		m_sPassword =  GetElement(p, "password");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "password");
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
		m_sAuthtoken =  GetElement(p, "authtoken");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "authtoken");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_nAuthtokenexpiry =  GetElementAsInt(p, "authtokenexpiry");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "authtokenexpiry");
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
			// Converted only when loginType is present; otherwise the previous value remains.
			m_eLoginType = LoginType.fromString(elem);
		}
	}
}
