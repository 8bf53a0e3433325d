package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Endpoint application to  Jaltatia Services platform
 * to request an LDAP server attribute list corresponding to a given server name.
 */
public class GetLdapAttributeListRequest extends BaseRequest 
{
	/**
	 * XML tag for server name
	 */
	private static final String SERVER_NAME = "serverName";
	

	/**
	 * LDAP server name
	 */
	public String m_sServerName;


	public GetLdapAttributeListRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	/**
	 * @see BaseRequest#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		// This is always written, with no null check on m_sServerName.
		xmlOut.WriteElementString(SERVER_NAME, m_sServerName);
	}

	/**
	 * @see BaseRequest#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String sNodeName;

		sNodeName = GetElement(elementData, SERVER_NAME);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, SERVER_NAME);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// This is assigned even when serverName is absent, so a missing tag overwrites the field
		// with GetElement's result.
		m_sServerName = sNodeName;
	}
}
