/*
 * SESSION message carrying the integer id of an originating signaling manager in one
 * originSignalingManagerId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CloseOffHookDialedSessionEvent extends BaseMessage
{
	public CloseOffHookDialedSessionEvent()
	{
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	/**
	 * -1 is the default and is written out as "-1" when no id was assigned.
	 */
	public int m_nOriginSignalingManagerId = -1;
		
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("originSignalingManagerId", Integer.toString(m_nOriginSignalingManagerId));
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// The field is assigned from GetElementAsInt with no presence check, so the -1 default is
		// kept only if that call itself yields -1.
		m_nOriginSignalingManagerId = GetElementAsInt(sXmlSegment, "originSignalingManagerId");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "originSignalingManagerId");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
