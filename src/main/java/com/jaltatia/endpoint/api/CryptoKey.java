/*
 * Holds one key entry and converts it to and from XML: the method, encoded master key and encoded
 * master salt. CryptoAttributes creates one of these per keys element it reads.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CryptoKey extends XMLObject
{
	// mandatory: method
	public CryptoMethod m_eMethod;
	// mandatory: encoded master salt
	public String m_sEncodedMasterSalt;
	// mandatory: encoded master key
	public String m_sEncodedMasterKey;

	/** {@inheritDoc} */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		if (m_eMethod != null) {
			// method is omitted when null, while the two strings are handed to the writer on every
			// call.
			writer.WriteElementString("method", m_eMethod.toString());
		}
		// The key is written before the salt, the reverse of the field order.
		// DeserializeProperties reads in this same order, so trimming past the key does not cut
		// away the salt.
		writer.WriteElementString("encodedMasterKey", m_sEncodedMasterKey);
		writer.WriteElementString("encodedMasterSalt", m_sEncodedMasterSalt);
	}

	/** {@inheritDoc} */
	public void DeserializeProperties(String sXML)
	{
		String sTmp = null;
		int nIndex = 0;

		// Properties
		sTmp = GetElement(sXML, "method");
		if (this.mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "method");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
			m_eMethod = CryptoMethod.fromString(sTmp);
		}
		m_sEncodedMasterKey = GetElement(sXML, "encodedMasterKey");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "encodedMasterKey");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
		m_sEncodedMasterSalt = GetElement(sXML, "encodedMasterSalt");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "encodedMasterSalt");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
	}
}
