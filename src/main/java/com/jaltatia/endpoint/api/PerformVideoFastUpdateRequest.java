/*
 * A media-category request that carries one session id, written as a sessionId element and read
 * back from XML.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PerformVideoFastUpdateRequest extends BaseRequest
{
	public PerformVideoFastUpdateRequest()
	{
		mCategory = MessageCategory.MEDIA;
	}
	
	/**
	 * DeserializeProperties overwrites this -1 with GetElementAsInt's result whether or not
	 * sessionId is present; mLastElementFound only decides whether the string is cut.
	 */
	public int m_nSessionId = -1;
	
	public void SerializeProperties(XmlTextWriter xw)
	{
		xw.WriteElementString("sessionId", Integer.toString(m_nSessionId));
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		m_nSessionId = GetElementAsInt(xml, "sessionId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "sessionId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
