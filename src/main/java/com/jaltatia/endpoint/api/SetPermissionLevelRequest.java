/*
 * Configuration request carrying an access level and a password as two plain string elements,
 * written and read as accessLevel then password.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetPermissionLevelRequest
 */
public class SetPermissionLevelRequest extends BaseRequest {

	
	public String m_sAccessLevel;
	public String m_sPassword;
	
	
	public SetPermissionLevelRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("accessLevel",  m_sAccessLevel);
		xmlTextWriter.WriteElementString("password", m_sPassword);
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String p = s;
	
		m_sAccessLevel =  GetElement(p, "accessLevel");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "accessLevel");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Runs on the text left after accessLevel was trimmed, so a password placed before a
		// present accessLevel would be missed.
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
	}

}
