/*
 * Configuration request with a single off-hook flag, written with Boolean.toString and read back
 * with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetPhoneHookModeRequest
 */
public class SetPhoneHookModeRequest extends BaseRequest {

	
	public  boolean m_bOffHook;
	
	
	public SetPhoneHookModeRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
		m_bOffHook = false;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		// The element name "OffHook" starts with a capital O and the read side looks up the same
		// name, so the two must change together.
		xmlTextWriter.WriteElementString("OffHook", Boolean.toString(m_bOffHook));
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String p = s;
	
		m_bOffHook =  GetElementAsBool(p, "OffHook");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "OffHook");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
	}

}
