/*
 * Carries two integer limits, MaxRsWindowSize then MaxRsFecPackets, as XML child elements through
 * XMLObject, writing and reading them in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ReedSolomonInformation extends XMLObject
{

	/**
	 * Both fields default to -1, the value written when they were never set.
	 */
	public int m_nMaxRsWindowSize = -1;

	public int m_nMaxRsFecPackets = -1;

	public ReedSolomonInformation()
	{
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("MaxRsWindowSize", Integer.toString(m_nMaxRsWindowSize));
		xmlWriter.WriteElementString("MaxRsFecPackets", Integer.toString(m_nMaxRsFecPackets));
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{
		String sCurrentString = xmlString;

		// Now perform a GetElementAsInt()
		m_nMaxRsWindowSize = GetElementAsInt(sCurrentString, "MaxRsWindowSize");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "MaxRsWindowSize");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}

		// Now perform a GetElementAsInt()
		m_nMaxRsFecPackets = GetElementAsInt(sCurrentString, "MaxRsFecPackets");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "MaxRsFecPackets");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
	}
}
