/*
 * Carries a person's presence details as XML. SerializeProperties always writes all nine elements
 * in a fixed order, and DeserializeProperties reads them in that same order. After each element is
 * found, the parsed prefix is cut off the string, so each later lookup sees only the text that
 * follows. An element that appears earlier than expected in incoming XML is therefore gone from
 * the trimmed text and cannot be found. The fields have no specified flags, so each one is
 * replaced by the lookup's result whether or not its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PersonPresence extends XMLObject
{
	public String m_sEntity;
	public String m_sModeIcon;
	public String m_sModeLabel;
	public String m_sModeType;
	public String m_sNote;
	public String m_sStatus;
	
	/**
	 * Starts as false. DeserializeProperties overwrites it with GetElementAsBool's result even
	 * when isCalculated is absent.
	 */
	public boolean m_bIsCalculated = false;
	
	public String m_sSystemMessage;
	public String m_sUserId;

	public void SerializeProperties(XmlTextWriter xw)
	{				
		xw.WriteElementString("entity", m_sEntity);
		xw.WriteElementString("modeIcon", m_sModeIcon);
		xw.WriteElementString("modeLabel", m_sModeLabel);
		xw.WriteElementString("modeType", m_sModeType);
		xw.WriteElementString("note", m_sNote);
		xw.WriteElementString("status", m_sStatus);
		// The flag goes out as Boolean.toString text, "true" or "false", and is read back with
		// GetElementAsBool.
		xw.WriteElementString("isCalculated", Boolean.toString(m_bIsCalculated));
		xw.WriteElementString("systemMessage", m_sSystemMessage);
		xw.WriteElementString("userId", m_sUserId);
	}
	
	public void DeserializeProperties(String xml)
	{		
		// Holds the position returned for the latest found element. Each cut keeps the text after
		// that position: for example, an index of 40 keeps the string from index 41 on.
		int lastIndexOfElement = -1;
		m_sEntity= GetElement(xml, "entity");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "entity");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sModeIcon = GetElement(xml, "modeIcon");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "modeIcon");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sModeLabel = GetElement(xml, "modeLabel");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "modeLabel");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sModeType = GetElement(xml, "modeType");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "modeType");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sNote = GetElement(xml, "note");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "note");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		// status is searched after note, or after whichever earlier element was last found; a
		// missing element leaves xml as the previous cut left it.
		m_sStatus = GetElement(xml, "status");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "status");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bIsCalculated = GetElementAsBool(xml, "isCalculated");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "isCalculated");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sSystemMessage = GetElement(xml, "systemMessage");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "systemMessage");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_sUserId = GetElement(xml, "userId");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "userId");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
	}	
}
