package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * A single list entry written as a flat run of child elements. Its int fields start at -1 and are
 * written as "-1" when left unset.
 */
public class ListItem extends XMLObject 
{
	public ListItem()
	{
	}
	
	/**
	 * The key of the list element
	 */
	public String m_sKey;

	/**
	 * The string shown to the user for this item
	 */
	public String m_sLabel;

	/**
	 * Optional icon to use for this item
	 */
	public int m_nIcon = -1;

	/**
	 * Alignment of the item
	 */
	public int m_nAlignment = -1;

	/**
	 * Optional action which will be initiated by the item when clicked
	 */
	public int m_nAction = -1;

	/**
	 * Optional information about the type of item
	 */
	public int m_nType = -1;

	/**
	 * Optional input to link to the item
	 */
	public String m_sInput;

	/**
	 * Optional input mode for the item
	 */
	public int m_nMode = -1;

	/**
	 * Maximum length for data input
	 */
	public int m_nMaxLen = -1;

	/**
	 * Indicates if the text will be formatted as a password (no display)
	 */
	public boolean m_bIsPassword = false;

	/**
	 * Serializes ListItem object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Every element is written unconditionally, null strings and -1 ints included, in the same
		// order DeserializeProperties reads them back.
		writer.WriteElementString("key", m_sKey);
		writer.WriteElementString("label", m_sLabel);
		writer.WriteElementString("icon", Integer.toString(m_nIcon));
		writer.WriteElementString("alignment", Integer.toString(m_nAlignment));
		writer.WriteElementString("action", Integer.toString(m_nAction));
		writer.WriteElementString("type", Integer.toString(m_nType));
		writer.WriteElementString("input", m_sInput);
		writer.WriteElementString("mode", Integer.toString(m_nMode));
		writer.WriteElementString("maxLen", Integer.toString(m_nMaxLen));
		writer.WriteElementString("isPassword", Boolean.toString(m_bIsPassword));
	}

	/**
	 * Deserializes ListItem object from xml document
	 * @param xml XML document containing serialized info about ListItem
	 */
	public void DeserializeProperties(String xml)
	{
		// After each element is read, p is cut to the text after its position, so the next lookup
		// only searches what follows. The reads must stay in the order SerializeProperties writes
		// them; reordering would make elements written earlier be missed.
		String p = xml;
		// Every field is assigned whether or not its element was found, so an absent element
		// replaces the field's default with whatever the getter yields.
		m_sKey = GetElement(p, "key");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "key");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sLabel = GetElement(p, "label");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "label");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nIcon = GetElementAsInt(p, "icon");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "icon");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nAlignment = GetElementAsInt(p, "alignment");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "alignment");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nAction = GetElementAsInt(p, "action");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "action");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nType = GetElementAsInt(p, "type");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "type");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sInput = GetElement(p, "input");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "input");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nMode = GetElementAsInt(p, "mode");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "mode");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nMaxLen = GetElementAsInt(p, "maxLen");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "maxLen");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_bIsPassword = GetElementAsBool(p, "isPassword");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "isPassword");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
