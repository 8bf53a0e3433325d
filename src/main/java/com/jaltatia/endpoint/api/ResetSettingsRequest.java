/*
 * Asks to reset configuration settings, optionally limited to a type and to a list of parameter
 * names. The type is written only when m_bTypeSpecified is set, followed by one parameter element
 * per non-null entry. Reading takes type first and records whether it was found, then collects the
 * parameter elements from the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ResetSettingsRequest extends BaseRequest
{
	public String[]	m_sParameter;
	public String	m_sType;
	public boolean  m_bTypeSpecified = false;

	public ResetSettingsRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		if (m_bTypeSpecified)
			objWriter.WriteElementString("type", m_sType);

		if (m_sParameter != null)
			for (String strItem : m_sParameter)
				if (strItem != null)
					objWriter.WriteElementString("parameter", strItem);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength, nIndex;
		String[] lstElement;

		m_sType = GetElement(strXml, "type");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "type");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bTypeSpecified = mLastElementFound;

		lstElement = GetElements(strXml, "parameter");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElementsList(strXml, "parameter", 0);
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);

			// A null list leaves m_sParameter unchanged; otherwise it is replaced by a copy of the
			// same length.
			if (lstElement != null)
			{
				m_sParameter = new String[lstElement.length];
				for (nIndex = 0; nIndex < lstElement.length; nIndex++)
					m_sParameter[nIndex] = lstElement[nIndex];
			}
		}
	}
}
