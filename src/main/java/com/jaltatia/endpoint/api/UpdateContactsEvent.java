package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is used to notify the application that the list of contacts has been modified.
 * The application should re-read the content.
 * 
 */
public class UpdateContactsEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateContactsEvent
	 */
	public UpdateContactsEvent()
	{
		super();
		// Assigned after super() so this category replaces any value the base constructor sets.
		mCategory =  MessageCategory.CONTACTS;
	}

	/**
	 * Serializes properties of the UpdateContactsEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{

		// The tag name must stay "source", the same name DeserializeProperties looks up.
		p_xmlWriter.WriteElementString("source", m_sSource);
	}

	/**
	 * Deserializes properties of the UpdateContactsEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_sSource = GetElement(sTemp, "source");
		// Only a found tag moves the read position; sTemp is cut past it so any later lookup
		// starts after this element.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "source");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}

	}

	/**
	 * Source of the modified contacts.
	 */
	public String m_sSource;
}
