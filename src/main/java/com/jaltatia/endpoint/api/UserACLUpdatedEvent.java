package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Carries one changed ACL entry together with an action string.
 */
public class UserACLUpdatedEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UserACLUpdatedEvent
	 */
	public UserACLUpdatedEvent()
	{
		super();
		mCategory =  MessageCategory.PRESENCE;
	}

	/**
	 * Serializes properties of the UserACLUpdatedEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// A null m_Acl omits the acl element, but action is still written.
		if (m_Acl != null)
		{
			p_xmlWriter.WriteStartElement("acl");
			
			m_Acl.SerializeProperties(p_xmlWriter);
			
			p_xmlWriter.WriteEndElement();
		}


		p_xmlWriter.WriteElementString("action", m_sAction);
	}

	/**
	 * Deserializes properties of the UserACLUpdatedEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;


		// acl is read before action, matching the write order, because each match trims sTemp past
		// itself.
		String sTempAcl = GetElement(sTemp, "acl");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "acl");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}		
			
			
			// An empty acl element leaves m_Acl as it was instead of creating an entry with no
			// fields.
			if (!sTempAcl.equals(""))
			{
				m_Acl = new UserACLEntry();
				m_Acl.DeserializeProperties(sTempAcl);
			}
		}

		m_sAction = GetElement(sTemp, "action");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "action");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
	}

	/**
	 * The updated ACL entry.
	 */
	public UserACLEntry m_Acl;
	public String m_sAction;
}
