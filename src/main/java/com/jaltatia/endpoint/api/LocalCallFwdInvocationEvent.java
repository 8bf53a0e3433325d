package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * An event rather than a request or response: it extends BaseMessage directly and carries the
 * SESSION category.
 */
public class LocalCallFwdInvocationEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LocalCallFwdInvocationEvent()
	{
		mCategory = MessageCategory.SESSION;
	}
	
	/**
	 * The state of Call Forwarding for the Local User
	 */
	public String m_sState;

	/**
	 * Serializes LocalCallFwdInvocationEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("state", m_sState);
	}

	/**
	 * Deserializes LocalCallFwdInvocationEvent object from xml document
	 * @param xml XML document containing serialized info about LocalCallFwdInvocationEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		// m_sState is overwritten even when state is absent; the trim that follows affects no
		// later read.
		m_sState = GetElement(p, "state");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "state");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
