/*
 * SESSION message carrying a flag and a digit string. Each is written as a child element and read
 * back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CollectedDigitsEvent extends BaseMessage
{
	public CollectedDigitsEvent()
	{
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	public boolean m_bSetCollectedDigits = false;
	public String m_sCollectedDigits;
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// Both elements are always written, with the flag as "true" or "false".
		xmlWriter.WriteElementString("setCollectedDigits", Boolean.toString(m_bSetCollectedDigits));
		xmlWriter.WriteElementString("collectedDigits", m_sCollectedDigits);
	}

	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// setCollectedDigits is read first and the segment trimmed past it, so the collectedDigits
		// lookup runs only over the text that follows, matching the write order.
		m_bSetCollectedDigits = GetElementAsBool(sXmlSegment, "setCollectedDigits");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "setCollectedDigits");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		m_sCollectedDigits = GetElement(sXmlSegment, "collectedDigits");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "collectedDigits");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
