/*
 * An event in the personalize-labels category that carries one flag, written as isUpdated text and
 * read back as a boolean.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PersonalizedLabelsUpdatedEvent extends BaseMessage
{
	public PersonalizedLabelsUpdatedEvent()
	{
		mCategory = MessageCategory.PERSONALIZELABELS;
	}
	
	public boolean m_bIsUpdated = false;

	public void SerializeProperties(XmlTextWriter xw)
	{
		xw.WriteElementString("isUpdated", Boolean.toString(m_bIsUpdated));
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		// The field takes GetElementAsBool's result whether or not the element was found;
		// mLastElementFound only controls the cut.
		m_bIsUpdated = GetElementAsBool(xml, "isUpdated");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "isUpdated");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
