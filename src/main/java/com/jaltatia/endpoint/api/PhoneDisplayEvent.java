/*
 * A feature-category event that carries the phone display text in a display element, read back
 * with GetElement.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PhoneDisplayEvent extends BaseMessage
{
	public PhoneDisplayEvent()
	{
		mCategory = MessageCategory.FEATURE;
	}
	
	/**
	 * Always written. There is no specified flag, so an absent display element still replaces this
	 * field with GetElement's result.
	 */
	public String m_sDisplay;

	public void SerializeProperties(XmlTextWriter xw)
	{
		xw.WriteElementString("display", m_sDisplay);
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		m_sDisplay = GetElement(xml, "display");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "display");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
