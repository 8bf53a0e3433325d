package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoginStartedEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LoginStartedEvent()
	{
		mCategory = MessageCategory.REGISTRATION;
	}
	
	/**
	 * The type of the registration 
	 */
	public String m_sType;

	/**
	 * If this login attempt is a automatic retry
	 */
	public boolean m_bRetryAttempt = false;

	/**
	 * Indicates if retryAttempt tag is specified
	 */
	public boolean m_bRetryAttemptSpecified = false;

	/**
	 * Serializes LoginStartedEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("type", m_sType);
		// retryAttempt is omitted unless flagged, so false and "not stated" stay distinct across a
		// round trip.
		if(m_bRetryAttemptSpecified)
			writer.WriteElementString("retryAttempt", Boolean.toString(m_bRetryAttempt));
	}

	/**
	 * Deserializes LoginStartedEvent object from xml document
	 * @param xml XML document containing serialized info about LoginStartedEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		m_sType = GetElement(p, "type");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "type");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_bRetryAttempt = GetElementAsBool(p, "retryAttempt");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "retryAttempt");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		// Copied after the lookup block, so it reflects the retryAttempt lookup. type has no such
		// flag and is always written.
		m_bRetryAttemptSpecified = this.mLastElementFound;
		
	}
}
