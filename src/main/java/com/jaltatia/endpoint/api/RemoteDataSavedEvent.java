/*
 * Reports that remote data of a given type has been saved, in the configuration category; its only
 * property, the type, is written as a single element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteDataSavedEvent extends BaseMessage
{
	public	String	m_sType;

	public RemoteDataSavedEvent()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("type", m_sType);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sType = GetElement(strXml, "type");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "type");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
