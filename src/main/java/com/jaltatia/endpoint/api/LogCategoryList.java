package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LogCategoryList extends XMLObject 
{
	public LogCategoryList()
	{
	}
	
	/**
	 * The identifier for the category
	 */
	public int m_nCategoryId = -1;

	/**
	 * The name for the category
	 */
	public String m_sCategoryName;

	/**
	 * Specifies if category name is specified in the lists
	 */
	public boolean m_bCategoryNameSpecified = false;
	
	/**
	 * Serializes LogCategoryList object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("categoryId", Integer.toString(m_nCategoryId));
		// categoryName is written only when flagged, while categoryId is always written, as "-1"
		// if never set.
		if(m_bCategoryNameSpecified)
			writer.WriteElementString("categoryName", m_sCategoryName);
	}

	/**
	 * Deserializes LogCategoryList object from xml document
	 * @param xml XML document containing serialized info about LogCategoryList
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		m_nCategoryId = GetElementAsInt(p, "categoryId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "categoryId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		// m_sCategoryName is assigned even when the element is absent; m_bCategoryNameSpecified is
		// what tells the two cases apart.
		m_sCategoryName = GetElement(p, "categoryName");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "categoryName");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		// Records whether categoryName arrived, so serializing this object again writes it back
		// only in that case.
		m_bCategoryNameSpecified = this.mLastElementFound;
		
	}
}
