package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request is used to send a request to the endpoint to update the UserAddress.
 * 
 */
public class UpdateUserAddressRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpdateUserAddressRequest
 	 */
	public UpdateUserAddressRequest()
	{
		super();
		mCategory =  MessageCategory.CONFIGURATION;
	}

	/**
	 * Serializes properties of the UpdateUserAddressRequest to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// A null m_UserAddress writes no userAddress element, so it reads back as null.
		if (m_UserAddress != null)
		{
			p_xmlWriter.WriteStartElement("userAddress");
			
			m_UserAddress.SerializeProperties(p_xmlWriter);
			
			p_xmlWriter.WriteEndElement();
		}


	}

	/**
	 * Deserializes properties of the UpdateUserAddressRequest from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;


		// The whole nested element is taken as one string and handed to UserAddress to parse.
		String sTempUserAddress = GetElement(sTemp, "userAddress");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "userAddress");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}		
			
			
			// An empty userAddress element leaves m_UserAddress as it was instead of creating an
			// empty object.
			if (!sTempUserAddress.equals(""))
			{
				m_UserAddress = new UserAddress();
				m_UserAddress.DeserializeProperties(sTempUserAddress);
			}
		}

	}

	/**
	 * The user address information.
	 */
	public UserAddress m_UserAddress;
}
