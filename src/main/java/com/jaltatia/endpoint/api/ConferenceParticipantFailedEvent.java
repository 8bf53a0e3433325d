/*
 * Session-category message that carries a conference id, a connection id, an error code and a
 * reason text. All four are written on every serialization and read back in the same order, with
 * no Specified flags.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceParticipantFailedEvent extends BaseMessage 
{

	/**
	 * The three int fields default to -1, and because they are always written, an unset one is
	 * sent as -1.
	 */
	public int m_nConferenceId = -1;
	
	public int m_nConnectionId = -1;
	
	public int m_nErrorCode = -1;
	
	public String m_sReason = null;
	
	public ConferenceParticipantFailedEvent()
	{
		this.mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) 
	{
		writer.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId) );
		
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId) );
		
		writer.WriteElementString("errorCode", Integer.toString(m_nErrorCode) );
		
		writer.WriteElementString("reason",this.m_sReason);
	}

	@Override
	public void DeserializeProperties(String sXml) 
	{
		m_nConferenceId = GetElementAsInt(sXml, "conferenceId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "conferenceId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		
		m_nConnectionId = GetElementAsInt(sXml, "connectionId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "connectionId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		
		m_nErrorCode = GetElementAsInt(sXml, "errorCode"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "errorCode");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		}
		
		// With no flags, the absence of an element is not recorded: each field takes whatever its
		// lookup returns, and only a found element cuts the input.
		m_sReason = GetElement(sXml, "reason"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "reason");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		}
	}

}
