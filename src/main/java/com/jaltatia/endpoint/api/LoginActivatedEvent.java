package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoginActivatedEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LoginActivatedEvent()
	{
		mCategory = MessageCategory.REGISTRATION;
	}
	
	/**
	 * The id of the client
	 */
	public int m_nClientId = -1;

	/**
	 * The id of the request
	 */
	public int m_nRequestId = -1;

	/**
	 * Serializes LoginActivatedEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// clientId precedes requestId on both sides; the reader searches for requestId only after
		// clientId.
		writer.WriteElementString("clientId", Integer.toString(m_nClientId));
		writer.WriteElementString("requestId", Integer.toString(m_nRequestId));
	}

	/**
	 * Deserializes LoginActivatedEvent object from xml document
	 * @param xml XML document containing serialized info about LoginActivatedEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		// Both ids start at -1 and are written as "-1" until set. On read they take whatever
		// GetElementAsInt returns, found or not.
		m_nClientId = GetElementAsInt(p, "clientId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "clientId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nRequestId = GetElementAsInt(p, "requestId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "requestId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}
}
