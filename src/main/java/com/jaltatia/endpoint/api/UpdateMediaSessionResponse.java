package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This response is sent in order to update the state of a media session.
 * 
 */
public class UpdateMediaSessionResponse
extends BaseResponse
{
	
	/**
	 * Constructor for objects of type UpdateMediaSessionResponse
	 */
	public UpdateMediaSessionResponse()
	{
		super();
		// Assigned after super() so this category replaces any value the base constructor sets.
		mCategory =  MessageCategory.MEDIA;
	}

	/**
	 * Serializes properties of the UpdateMediaSessionResponse to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// Written even while still at the -1 default.
		p_xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
	}

	/**
	 * Deserializes properties of the UpdateMediaSessionResponse from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_nConnectionId = GetElementAsInt(sTemp, "connectionId");
		// Only a found tag moves the read position; sTemp is cut past the match for any later
		// lookup.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "connectionId");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
	}

	/**
	 * Identification of the connection.
	 */
	public int m_nConnectionId = -1;
}
