/*
 * Carries the outcome of a remote data download as a configuration-category message: a type, a
 * numeric status code and a reason. SerializeProperties writes the three as elements in that
 * order. DeserializeProperties reads them back in the same order, cutting the input past each
 * element it finds so each later lookup searches only the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteDataDownloadEndedEvent extends BaseMessage
{
	/**
	 * Starts at -1; DeserializeProperties replaces it with whatever GetElementAsInt returns,
	 * whether or not the statusCode element exists.
	 */
	public	int		m_nStatusCode = -1;
	public	String	m_sReason;
	public	String	m_sType;

	public RemoteDataDownloadEndedEvent()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("type", m_sType);
		objWriter.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
		objWriter.WriteElementString("reason", m_sReason);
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

		m_nStatusCode = GetElementAsInt(strXml, "statusCode");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "statusCode");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sReason = GetElement(strXml, "reason");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "reason");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
