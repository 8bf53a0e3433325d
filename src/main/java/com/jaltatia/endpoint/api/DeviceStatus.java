/*
 * Nested device status made up of type and name strings, state and preferred flags, and an
 * optional volume. SerializeProperties writes the fields in order and leaves volume out unless
 * m_bVolumeSpecified is set. DeserializeProperties reads them in the same order, trimming the
 * buffer past each element it finds, and finally sets m_bVolumeSpecified from whether a volume
 * element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeviceStatus extends XMLObject
{
	public String m_sType;
	public String m_sName;
	public boolean m_bState = false;
	public boolean m_bPreferred = false;
	/**
	 * Holds -1 until set, and is written only when m_bVolumeSpecified is true.
	 */
	public int m_nVolume = -1;
	public boolean m_bVolumeSpecified = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("type", m_sType);
		xml.WriteElementString("name", m_sName);
		xml.WriteElementString("state", Boolean.toString(m_bState));
		xml.WriteElementString("preferred", Boolean.toString(m_bPreferred));
		// With the flag false, no volume element is written. Parsing that output sets the flag
		// back to false, so the optional state survives a round trip.
		if(m_bVolumeSpecified) xml.WriteElementString("volume", Integer.toString(m_nVolume));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		m_sType = GetElement(sBuffer, "type");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "type");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sName = GetElement(sBuffer, "name");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "name");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bState = GetElementAsBool(sBuffer, "state");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "state");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bPreferred = GetElementAsBool(sBuffer, "preferred");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "preferred");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_nVolume = GetElementAsInt(sBuffer, "volume");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "volume");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		// Read straight after the volume lookup, so a status without volume comes back with the
		// flag false.
		m_bVolumeSpecified = mLastElementFound;
	}

}
