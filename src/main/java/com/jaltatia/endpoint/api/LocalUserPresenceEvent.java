package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LocalUserPresenceEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LocalUserPresenceEvent()
	{
		mCategory = MessageCategory.PRESENCE;
	}
	
	/**
	 * The current state of the Local User
	 */
	public PresenceData m_Presence;

	/**
	 * Serializes LocalUserPresenceEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// A null m_Presence writes no presence element; otherwise PresenceData writes its own
		// properties nested inside it.
		if(m_Presence != null)
		{
			writer.WriteStartElement("presence");
			m_Presence.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	/**
	 * Deserializes LocalUserPresenceEvent object from xml document
	 * @param xml XML document containing serialized info about LocalUserPresenceEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		String presence = GetElement(p, "presence");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "presence");
			if(i != -1)
				p = p.substring(i + 1) ;
			// An empty presence element leaves m_Presence untouched, null on a new event, instead
			// of creating an empty PresenceData.
			if(!presence.equals(""))
			{
				m_Presence = new PresenceData();
				m_Presence.DeserializeProperties(presence);
			}
		}
	}
}
