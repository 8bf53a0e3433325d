package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Event in the CONFIGURATION category carrying one flag, false until set or read.
 */
public class LocalSecurityStatusEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LocalSecurityStatusEvent()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	/**
	 * Whether or not the local security is compromised.
	 */
	public boolean m_bLocalSecurityCompromised = false;

	/**
	 * Serializes LocalSecurityStatusEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// The element name starts with a capital letter and must match the string read in
		// DeserializeProperties exactly.
		writer.WriteElementString("LocalSecurityCompromised", Boolean.toString(m_bLocalSecurityCompromised));
	}

	/**
	 * Deserializes LocalSecurityStatusEvent object from xml document
	 * @param xml XML document containing serialized info about LocalSecurityStatusEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		m_bLocalSecurityCompromised = GetElementAsBool(p, "LocalSecurityCompromised");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "LocalSecurityCompromised");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
