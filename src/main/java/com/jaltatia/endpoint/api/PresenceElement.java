/*
 * One presence entry (state, channel, vendor class, an optional message, a priority, a contact and
 * a retention mode) mapped to and from XML. Enum fields are written as their text and read back
 * through each enum's fromString. Deserialization follows write order and trims the input past
 * each element found, so later elements are searched only after earlier ones.
 */
package com.jaltatia.endpoint.api;

public class PresenceElement extends com.jaltatia.endpoint.api.common.XMLObject
{
	public PresenceState m_eState;
	public PresenceChannel m_eChannel;
	public VendorClass m_eVClass;
	public String m_sMessage;
	public boolean m_bMessageSpecified = false;
	/**
	 * Defaults to 80 but is always written. Reading overwrites it with whatever GetElementAsInt
	 * returns, whether or not priority is present.
	 */
	public int m_nPriority = 80;
	public String m_sContact;
	public PresenceRetention m_eRetention;
	
	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		if (m_eState != null)
			writer.WriteElementString("state", m_eState.toString());
		if (m_eChannel != null)
			writer.WriteElementString("channel", m_eChannel.toString());
		if (m_eVClass != null)
			writer.WriteElementString("vClass", m_eVClass.toString());
		// Gated by its own flag rather than a null check, so a null m_sMessage is still passed to
		// the writer when the flag is set.
		if (m_bMessageSpecified)
			writer.WriteElementString("message", m_sMessage);
		writer.WriteElementString("priority", Integer.toString(m_nPriority));
		// contact has no null guard, unlike the enum fields around it.
		writer.WriteElementString("contact", m_sContact);
		if (m_eRetention != null)
			writer.WriteElementString("retention", m_eRetention.toString());
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		String strValue;
		int nIndex;
		
		strValue = GetElement(strXML, "state");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "state");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eState = PresenceState.fromString(strValue);
		}
				
		strValue = GetElement(strXML, "channel");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "channel");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eChannel = PresenceChannel.fromString(strValue);
		}
		
		strValue = GetElement(strXML, "vClass");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "vClass");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eVClass = VendorClass.fromString(strValue);
		}
		
		m_sMessage = GetElement(strXML, "message");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "message");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		// Set from the message lookup alone, so serialization writes message back only if it was
		// read.
		m_bMessageSpecified = mLastElementFound;
		
		m_nPriority = GetElementAsInt(strXML, "priority");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "priority");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		
		m_sContact = GetElement(strXML, "contact");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "contact");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		
		strValue = GetElement(strXML, "retention");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "retention");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eRetention = PresenceRetention.fromString(strValue);
		}
	}
}
