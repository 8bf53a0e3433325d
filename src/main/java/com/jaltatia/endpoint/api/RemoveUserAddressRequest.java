/*
 * Asks to remove a user address by its id, in the configuration category; the id is written as one
 * userAddressId element and read back from the same element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoveUserAddressRequest extends BaseRequest
{
	public String	m_sUserAddressId;

	public RemoveUserAddressRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("userAddressId", m_sUserAddressId);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sUserAddressId = GetElement(strXml, "userAddressId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "userAddressId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
