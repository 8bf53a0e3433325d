/*
 * Presence request that wraps one PresenceData in a "presence" element. It hands the inner fields
 * to PresenceData's own SerializeProperties and DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetLocalUserPresenceRequest
 */
public class SetLocalUserPresenceRequest extends BaseRequest {

	
	public PresenceData m_Presence;

	public SetLocalUserPresenceRequest()
	{
		mCategory = MessageCategory.PRESENCE;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		// With no presence set, nothing is written at all.
		if (m_Presence != null)
		{
			xmlTextWriter.WriteStartElement("presence");
			m_Presence.SerializeProperties(xmlTextWriter);
			xmlTextWriter.WriteEndElement();
		}
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s; // work copy

		elem = GetElement(p, "presence");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "presence");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			// An empty element body keeps m_Presence unchanged instead of creating a blank
			// PresenceData.
			if (!elem.equals(""))
			{
				m_Presence = new PresenceData();
				m_Presence.DeserializeProperties(elem); 
			}
		}
	}



}
