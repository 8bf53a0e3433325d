/*
 * Signals that a remote data download of a given type has started, under the configuration
 * category; the type is its only property, written as one element and read back from the same
 * element name.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteDataDownloadStartedEvent extends BaseMessage
{
	public	String	m_sType;

	public RemoteDataDownloadStartedEvent()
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
