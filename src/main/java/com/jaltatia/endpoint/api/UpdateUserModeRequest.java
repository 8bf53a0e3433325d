package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request is used to send a request to the endpoint to update the UserMode.
 * 
 */
public class UpdateUserModeRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpdateUserModeRequest
 	 */
	public UpdateUserModeRequest()
	{
		super();
		mCategory =  MessageCategory.CONFIGURATION;
	}

	/**
	 * Serializes properties of the UpdateUserModeRequest to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// A null m_UserMode writes no userMode element, so it reads back as null.
		if (m_UserMode != null)
		{
			p_xmlWriter.WriteStartElement("userMode");
			
			m_UserMode.SerializeProperties(p_xmlWriter);
			
			p_xmlWriter.WriteEndElement();
		}


	}

	/**
	 * Deserializes properties of the UpdateUserModeRequest from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;


		// The whole nested element is taken as one string and handed to UserMode to parse.
		String sTempUserMode = GetElement(sTemp, "userMode");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "userMode");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}		
			
			
			// An empty userMode element leaves m_UserMode as it was instead of creating an empty
			// object.
			if (!sTempUserMode.equals(""))
			{
				m_UserMode = new UserMode();
				m_UserMode.DeserializeProperties(sTempUserMode);
			}
		}

	}

	/**
	 * The mode information.
	 */
	public UserMode m_UserMode;
}
