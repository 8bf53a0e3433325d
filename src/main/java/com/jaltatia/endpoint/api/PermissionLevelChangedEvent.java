/*
 * A configuration-category event that reports a client id and a text access level. Both elements
 * are always written. When reading, accessLevel is searched only in the text after clientId if
 * clientId was found, so the write order matters.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PermissionLevelChangedEvent extends BaseMessage
{
	public PermissionLevelChangedEvent()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	public int m_nClientId = -1;
	public String m_sAccessLevel;

	public void SerializeProperties(XmlTextWriter xw)
	{
		xw.WriteElementString("clientId", Integer.toString(m_nClientId));
		// accessLevel has no specified flag and is always written.
		xw.WriteElementString("accessLevel", m_sAccessLevel);
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		m_nClientId = GetElementAsInt(xml, "clientId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "clientId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// If clientId was missing, xml is unchanged and accessLevel is searched in the full
		// string.
		m_sAccessLevel = GetElement(xml, "accessLevel");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "accessLevel");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}
}
