package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is used to notify the application that the endpoint has adopted a new Apk policy.
 */
public class UpdateApkPolicyEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpdateApkPolicyEvent
 	 */
	public UpdateApkPolicyEvent()
	{
		super();
		// Assigned after super() so this category replaces any value the base constructor sets.
		mCategory =  MessageCategory.UPGRADE;
	}

	/**
	 * Serializes properties of the UpdateApkPolicyEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{

		// The tag name must stay "fileName", the same name DeserializeProperties looks up.
		p_xmlWriter.WriteElementString("fileName", m_sFileName);
	}

	/**
	 * Deserializes properties of the UpdateApkPolicyEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_sFileName = GetElement(sTemp, "fileName");
		// Only a found tag moves the read position; sTemp is cut past it so any later lookup
		// starts after this element.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "fileName");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}

	}

	/**
	 * Contains path and file name of Apk Policy definition file.
	 */
	public String m_sFileName;
}
