/*
 * Asks for a remote data download, optionally as a reload, for zero or more types. Serialization
 * writes isReload and then one type element per non-null entry. Deserialization reads them in that
 * order, trimming the input past each part it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteDataDownloadRequest extends BaseRequest
{
	public boolean	m_bIsReload = false;

	public String[] m_sType;

	public RemoteDataDownloadRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("isReload", Boolean.toString(m_bIsReload));

		// Null entries are skipped, so {"a", null, "b"} is written as only two type elements.
		if (m_sType != null)
			for (String strItem : m_sType)
				if (strItem != null)
					objWriter.WriteElementString("type", strItem);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength, nIndex;
		String[] lstElement;

		m_bIsReload = GetElementAsBool(strXml, "isReload");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "isReload");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		lstElement = GetElements(strXml, "type");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElementsList(strXml, "type", 0);
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);

			// A null result from GetElements leaves m_sType as it was; otherwise it is replaced by
			// a copy of the same length.
			if (lstElement != null)
			{
				m_sType = new String[lstElement.length];
				for (nIndex = 0; nIndex < lstElement.length; nIndex++)
					m_sType[nIndex] = lstElement[nIndex];
			}
		}
	}
}
