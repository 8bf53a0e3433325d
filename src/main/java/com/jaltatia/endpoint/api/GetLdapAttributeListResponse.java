package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response
 * to GetLdapAttributeList request.
 */

public class GetLdapAttributeListResponse extends BaseResponse 
{

	/**
	 * XML tag for an LDAP attribute list message body element
	 */
	private static final String DATA = "data";
	
	/**
	 * LDAP attribute list message body
	 */
	public LdapAttributeData m_Data;

	public GetLdapAttributeListResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		// Null data writes nothing, and reading a message without the data element leaves m_Data
		// null.
		if (m_Data != null)
		{
			xmlOut.WriteStartElement(DATA);
			m_Data.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String sNodeName;

		sNodeName = GetElement(elementData, DATA);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, DATA);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
			// Empty data content also leaves m_Data null; LdapAttributeData is built only from
			// non-empty text.
			if(!sNodeName.equals(""))
			{
				m_Data = new LdapAttributeData();
				m_Data.DeserializeProperties(sNodeName);
			}
		}
	}

}
