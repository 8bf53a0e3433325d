package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event provides notification of the updated number of missed instant messages.
 * 
 */
public class UpdateMissedIMNumberEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateMissedIMNumberEvent
 	 */
	public UpdateMissedIMNumberEvent()
	{
		super();
		// Assigned after super() so this category replaces any value the base constructor sets.
		mCategory =  MessageCategory.HISTORY;
	}

	/**
	 * Serializes properties of the UpdateMissedIMNumberEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// The count is always written, as 0 when no value was assigned.
		p_xmlWriter.WriteElementString("missedIMs", Integer.toString(m_nMissedIMs));
	}

	/**
	 * Deserializes properties of the UpdateMissedIMNumberEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_nMissedIMs = GetElementAsInt(sTemp, "missedIMs");
		// Only a found tag moves the read position; sTemp is cut past the match for any later
		// lookup.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "missedIMs");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
	}

	/**
	 * The current number of missed IMs.
	 */
	public int m_nMissedIMs = 0;
}
