/*
 * Holds a remote party's identity as a nested XML object rather than a message: name, far-end
 * address, optional extension, contact id and optional contact key. SerializeProperties and
 * DeserializeProperties use the same element order. DeserializeProperties trims the input past
 * each element it finds, so each later lookup sees only the remaining text. The optional extension
 * and contact key are written only when their Specified flags are set, and reading sets those
 * flags from whether the elements were present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoteUser extends XMLObject
{
	/**
	 * -1 until deserialized; GetElementAsInt's result then replaces it even when contactId is
	 * absent.
	 */
	public	int		m_nContactId = -1;
	public String	m_sContactKey;
	public boolean	m_bContactKeySpecified = false;
	public String	m_sFarEndAddress;
	public String	m_sFarEndExtension;
	public boolean	m_bFarEndExtensionSpecified = false;
	public String	m_sName;

	public RemoteUser()
	{
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("name", m_sName);
		objWriter.WriteElementString("farEndAddress", m_sFarEndAddress);
		// The extension element is left out unless the flag is set, even if m_sFarEndExtension
		// holds a value.
		if (m_bFarEndExtensionSpecified)
			objWriter.WriteElementString("farEndExtension", m_sFarEndExtension);
		objWriter.WriteElementString("contactId", Integer.toString(m_nContactId));
		if (m_bContactKeySpecified)
			objWriter.WriteElementString("contactKey", m_sContactKey);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sName = GetElement(strXml, "name");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "name");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sFarEndAddress = GetElement(strXml, "farEndAddress");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "farEndAddress");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sFarEndExtension = GetElement(strXml, "farEndExtension");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "farEndExtension");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bFarEndExtensionSpecified = mLastElementFound;

		m_nContactId = GetElementAsInt(strXml, "contactId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "contactId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}

		m_sContactKey = GetElement(strXml, "contactKey");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "contactKey");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bContactKeySpecified = mLastElementFound;
	}
}
