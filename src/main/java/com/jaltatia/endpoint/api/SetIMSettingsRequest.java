/*
 * Carries one IMSettings payload as a configuration request. On writing, it nests the payload's
 * fields inside a single "data" element. On reading, it builds a new IMSettings from that
 * element's text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetIMSettingsRequest
 */
public class SetIMSettingsRequest extends BaseRequest {

	
	public IMSettings m_Data;

	public SetIMSettingsRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		// A null payload writes nothing, so no empty "data" element is sent.
		if (m_Data != null)
		{
			xmlTextWriter.WriteStartElement("data");
			m_Data.SerializeProperties(xmlTextWriter);
			xmlTextWriter.WriteEndElement();
		}
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s;

		elem =  GetElement(p, "data");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "data");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			// An empty element body leaves m_Data as it was instead of building a blank
			// IMSettings.
			if (!elem.equals(""))
			{
				m_Data = new IMSettings();
				m_Data.DeserializeProperties(elem);
			}
		}
	}
}
