/*
 * Instant-message request carrying a user id and a password as two flat elements, written and read
 * as userId then userPassword.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetInstantMessagePasswordRequest
 */
public class SetInstantMessagePasswordRequest extends BaseRequest {

	
	public String m_sUserId;
	public String m_sUserPassword;
	
	public SetInstantMessagePasswordRequest()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("userId", m_sUserId);
		xmlTextWriter.WriteElementString("userPassword", m_sUserPassword);
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String p = s; // work copy

		// Each successful lookup cuts the work copy just past the index FindLastIndexOfElement
		// returns plus one, so the next lookup scans only later text; userPassword is therefore
		// found only if it follows a present userId.
		m_sUserId =  GetElement(p, "userId");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "userId");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_sUserPassword =  GetElement(p, "userPassword");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "userPassword");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
	}
}
