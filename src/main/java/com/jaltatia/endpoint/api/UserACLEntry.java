/*
 * Holds one access-control entry for a watcher, made of seven strings: the watcher's user id, URI
 * and display name, an access level and name, an id and a row version. SerializeProperties writes
 * them as simple elements in a fixed order, and DeserializeProperties reads them back in that same
 * order, trimming its working string after each found element. UserACLUpdatedEvent nests one of
 * these inside its acl element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserACLEntry
extends XMLObject
{

	/**
	 * Serializes properties of the UserACLEntry to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{

		// Every field is written even when null; how a null value comes out is left to
		// XmlTextWriter.
		p_xmlWriter.WriteElementString("watcherUserId", m_sWatcherUserId);
		p_xmlWriter.WriteElementString("watcherUserURI", m_sWatcherUserURI);
		p_xmlWriter.WriteElementString("watcherDisplayName", m_sWatcherDisplayName);
		p_xmlWriter.WriteElementString("accessLevel", m_sAccessLevel);
		p_xmlWriter.WriteElementString("accessName", m_sAccessName);
		p_xmlWriter.WriteElementString("id", m_sId);
		p_xmlWriter.WriteElementString("rowVersion", m_sRowVersion);
	}

	/**
	 * Deserializes properties of the UserACLEntry from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		// Order must match the writer: reading id before accessName, for example, would cut sTemp
		// past accessName and leave it unmatched.
		m_sWatcherUserId = GetElement(sTemp, "watcherUserId");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "watcherUserId");
			
			if (index != -1)
			{
				index++;
				// Keep only the text after the found position so the next field is searched from
				// there.
				sTemp = sTemp.substring(index);
			}			

		}
		m_sWatcherUserURI = GetElement(sTemp, "watcherUserURI");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "watcherUserURI");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		m_sWatcherDisplayName = GetElement(sTemp, "watcherDisplayName");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "watcherDisplayName");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		m_sAccessLevel = GetElement(sTemp, "accessLevel");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "accessLevel");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		m_sAccessName = GetElement(sTemp, "accessName");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "accessName");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		// When an element is absent sTemp stays as it was, so the next field is searched in the
		// same text.
		m_sId = GetElement(sTemp, "id");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "id");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		m_sRowVersion = GetElement(sTemp, "rowVersion");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "rowVersion");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
	}

	/**
	 * Public fields with no defaults; they stay null until assigned directly or by
	 * DeserializeProperties.
	 */
	public String m_sWatcherUserId;
	public String m_sWatcherUserURI;
	public String m_sWatcherDisplayName;
	public String m_sAccessLevel;
	public String m_sAccessName;
	public String m_sId;
	public String m_sRowVersion;
}
