/*
 * Automatic presence settings: whether to go idle, whether to show on-the-phone, and an idle time.
 * All three elements are written every time and read back in the same order.
 */
package com.jaltatia.endpoint.api;

public class PresenceSettings extends com.jaltatia.endpoint.api.common.XMLObject
{
	public boolean m_bAutomaticallyIdle = false;
	public boolean m_bAutomaticallyOnThePhone = false;
	/**
	 * The default of -1 is written out as is; no unit or range is enforced here.
	 */
	public int m_nAutomaticIdleTime = -1;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		writer.WriteElementString("automaticallyIdle", Boolean.toString(m_bAutomaticallyIdle));
		writer.WriteElementString("automaticallyOnThePhone", Boolean.toString(m_bAutomaticallyOnThePhone));
		writer.WriteElementString("automaticIdleTime", Integer.toString(m_nAutomaticIdleTime));
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		// Each field is assigned straight from its lookup, found or not. The input is trimmed past
		// each element found, so the next one is searched only after it.
		m_bAutomaticallyIdle = GetElementAsBool(strXML, "automaticallyIdle");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "automaticallyIdle");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}	
		
		m_bAutomaticallyOnThePhone = GetElementAsBool(strXML, "automaticallyOnThePhone");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "automaticallyOnThePhone");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}	
		
		m_nAutomaticIdleTime = GetElementAsInt(strXML, "automaticIdleTime");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "automaticIdleTime");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}		
	}
}
