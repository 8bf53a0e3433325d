/*
 * APPLICATION message with one optional appearanceState string; a separate flag tracks whether
 * that string is present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ClientAppearanceChangedEvent extends BaseMessage
{	
	public ClientAppearanceChangedEvent()
	{
		super();
		mCategory = MessageCategory.APPLICATION;
	}

	public String m_sAppearanceState;
	/** Optional */
	public boolean m_bAppearanceStateSpecified = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{		
		// Nothing is written unless the flag is set, so an unset state is omitted rather than sent
		// as an empty element.
		if(m_bAppearanceStateSpecified)
			xmlWriter.WriteElementString("appearanceState", m_sAppearanceState);		
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		m_sAppearanceState = GetElement(sXmlSegment, "appearanceState");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "appearanceState");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		// Copying mLastElementFound into the flag makes a later SerializeProperties emit the
		// element only if it appeared in the parsed input.
		m_bAppearanceStateSpecified = mLastElementFound;		
	}	
}
