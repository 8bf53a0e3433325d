/*
 * Session-category event that describes a delivered connection: ids, remote party strings, a
 * privacy flag and an optional nested line appearance. SerializeProperties writes the fields in a
 * fixed order and omits conferenceId and lineAppearance when they are absent.
 * DeserializeProperties reads them back in the same order. After each element it finds, it narrows
 * the buffer, so each field must be parsed in the order it was written. The mLastElementFound flag
 * inherited from the base class is read right after each lookup, which ties every check to the
 * lookup just before it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeliveredEvent extends BaseMessage
{
	public int m_nConnectionId = -1;
	public int m_nConferenceId = -1;
	/**
	 * Controls whether conferenceId is written, and is set again from the parse, so a conference
	 * id is only sent when this flag is true.
	 */
	public boolean m_bConferenceIdSpecified = false;
	public String m_sRemoteUserName;
	public String m_sPAIURL;
	public String m_sRemoteUserExtension;
	public String m_sRemoteAddress;
	public boolean m_bPrivacyIdSet = false;
	public LineAppearance m_LineAppearance;

	public DeliveredEvent()
	{
		mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		// When the flag is false, no conferenceId element is written at all, even if
		// m_nConferenceId holds a value.
		if(m_bConferenceIdSpecified) xml.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		xml.WriteElementString("remoteUserName", m_sRemoteUserName);
		xml.WriteElementString("PAIURL", m_sPAIURL);
		xml.WriteElementString("RemoteUserExtension", m_sRemoteUserExtension);
		xml.WriteElementString("RemoteAddress", m_sRemoteAddress);
		xml.WriteElementString("PrivacyIdSet", Boolean.toString(m_bPrivacyIdSet));
		// A null line appearance produces no lineAppearance element, and the nested object writes
		// its own properties inside the wrapper.
		if(m_LineAppearance != null)
		{
			xml.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(xml);
			xml.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		m_nConnectionId = GetElementAsInt(sBuffer, "connectionId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "connectionId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_nConferenceId = GetElementAsInt(sBuffer, "conferenceId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "conferenceId");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		// Captured here, before the remoteUserName lookup runs, so that it still reflects the
		// conferenceId search.
		m_bConferenceIdSpecified = mLastElementFound;
		
		m_sRemoteUserName = GetElement(sBuffer, "remoteUserName");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "remoteUserName");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sPAIURL = GetElement(sBuffer, "PAIURL");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "PAIURL");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sRemoteUserExtension = GetElement(sBuffer, "RemoteUserExtension");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "RemoteUserExtension");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_sRemoteAddress = GetElement(sBuffer, "RemoteAddress");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "RemoteAddress");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bPrivacyIdSet = GetElementAsBool(sBuffer, "PrivacyIdSet");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "PrivacyIdSet");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// The raw inner text of lineAppearance is passed to a new LineAppearance object, which
		// parses its own fields from it.
		String sText = GetElement(sBuffer, "lineAppearance");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "lineAppearance");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
			// An empty element creates no nested object, so m_LineAppearance keeps its previous
			// value, which is null on a fresh event.
			if(!sText.equals(""))
			{
				m_LineAppearance = new LineAppearance();
				m_LineAppearance.DeserializeProperties(sText);
			}
		}
	}

}
