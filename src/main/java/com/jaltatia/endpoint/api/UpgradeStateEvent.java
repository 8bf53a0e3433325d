package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Indicates that LLD execute an Upgrade.
 * 
 */
public class UpgradeStateEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpgradeStateEvent
	 */
	public UpgradeStateEvent()
	{
		super();
		mCategory =  MessageCategory.APPLICATION;
	}

	/**
	 * Serializes properties of the UpgradeStateEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{

		// Written as "true" or "false". The capitalised tag "UpgradeProcess" must match the name
		// read below.
		p_xmlWriter.WriteElementString("UpgradeProcess", Boolean.toString(m_bUpgradeProcess));
	}

	/**
	 * Deserializes properties of the UpgradeStateEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_bUpgradeProcess = GetElementAsBool(sTemp, "UpgradeProcess");
		// Only a found tag moves the read position; sTemp is cut past the match for any later
		// lookup.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "UpgradeProcess");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
	}

	/**
	 * Indicates if state is execute Upgrade.
 	 */
	public boolean m_bUpgradeProcess = false;
}
