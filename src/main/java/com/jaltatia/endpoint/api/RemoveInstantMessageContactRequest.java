/*
 * Asks to remove an instant-message contact by user id, in the instant-message category; the id is
 * written as one userId element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoveInstantMessageContactRequest extends BaseRequest
{
	public String	m_sUserId;

	public RemoveInstantMessageContactRequest()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("userId", m_sUserId);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sUserId = GetElement(strXml, "userId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "userId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
