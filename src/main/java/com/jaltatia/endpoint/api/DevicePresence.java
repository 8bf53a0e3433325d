/*
 * Nested presence record for a device, made of eight string fields. SerializeProperties writes
 * them in a fixed order, from deviceClass to status. DeserializeProperties reads them in the same
 * order and, after each element it finds, trims the buffer so that the next lookup searches only
 * what follows. Fields whose elements are never found keep whatever GetElement returns for them.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DevicePresence extends XMLObject
{
	/**
	 * All eight strings start as null until they are assigned by the caller or by
	 * DeserializeProperties.
	 */
	public String m_sDeviceClass;
	public String m_sModeType;
	public String m_sActivity;
	public String m_sContact;
	public String m_sExtendedState;
	public String m_sNormalizedState;
	public String m_sId;
	public String m_sStatus;
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("deviceClass", m_sDeviceClass);
		xml.WriteElementString("modeType", m_sModeType);
		xml.WriteElementString("activity", m_sActivity);
		xml.WriteElementString("contact", m_sContact);
		xml.WriteElementString("extendedState", m_sExtendedState);
		xml.WriteElementString("normalizedState", m_sNormalizedState);
		// The id element is written as text here, unlike the integer id elements used by the
		// request and response messages.
		xml.WriteElementString("id", m_sId);
		xml.WriteElementString("status", m_sStatus);
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// Each string is taken from GetElement and assigned whether or not the element was found;
		// mLastElementFound only controls the trimming.
		m_sDeviceClass = GetElement(sBuffer, "deviceClass");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "deviceClass");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sModeType = GetElement(sBuffer, "modeType");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "modeType");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sActivity = GetElement(sBuffer, "activity");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "activity");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sContact = GetElement(sBuffer, "contact");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "contact");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sExtendedState = GetElement(sBuffer, "extendedState");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "extendedState");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sNormalizedState = GetElement(sBuffer, "normalizedState");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "normalizedState");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// By this point the buffer has been cut past normalizedState, so only an id element after
		// that point can match.
		m_sId = GetElement(sBuffer, "id");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "id");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// Status is the last field; it must follow id in the source text to be found after the
		// earlier trims.
		m_sStatus = GetElement(sBuffer, "status");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "status");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
