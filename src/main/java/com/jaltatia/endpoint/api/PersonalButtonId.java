/*
 * Identifies a personal button by its location, m_sButtonFnu and its owner. All three are always
 * written as XML elements and read back in the same order. Each found element cuts the string, so
 * the next lookup searches only what follows it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PersonalButtonId extends XMLObject
{
	/**
	 * There is no specified flag, so an unset location is written as "-1". Deserializing replaces
	 * it with GetElementAsInt's result even when buttonLocation is missing.
	 */
	public int m_nButtonLocation = -1;
	
	public String m_sButtonFnu;
	public String m_sButtonOwner;

	public void SerializeProperties(XmlTextWriter xw)
	{
		xw.WriteElementString("buttonLocation", Integer.toString(m_nButtonLocation));
		xw.WriteElementString("buttonFnu", m_sButtonFnu);
		xw.WriteElementString("buttonOwner", m_sButtonOwner);
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		m_nButtonLocation = GetElementAsInt(xml, "buttonLocation");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "buttonLocation");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// If buttonLocation was not found, buttonFnu is searched in the uncut string.
		m_sButtonFnu = GetElement(xml, "buttonFnu");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "buttonFnu");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sButtonOwner = GetElement(xml, "buttonOwner");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "buttonOwner");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
