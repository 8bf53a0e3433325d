/*
 * Describes crypto attributes (suite, index, tag, session type and a list of keys) and converts
 * them to and from XML. SerializeProperties writes the scalar elements, then one keys element per
 * non-null CryptoKey with that key's own children inside. DeserializeProperties reads the scalars
 * in the same order and then rebuilds the array from every keys element, handing each element's
 * text to a new CryptoKey.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CryptoAttributes extends XMLObject
{
	// optional: cryptoSuite
	public CryptoSuite m_eCryptoSuite;
	// optional: index
	public int m_nIndex = -1;
	// optional: tag
	public int m_nTag = -1;
	// optional: sessionType
	public int m_nSessionType = -1;
	// optional: CryptoKey[]
	public CryptoKey[] m_Keys;

	/** {@inheritDoc} */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		if (m_eCryptoSuite != null) {
			writer.WriteElementString("cryptoSuite", m_eCryptoSuite.toString());
		}
		// index, tag and sessionType have no flags, so -1 is written when they were never set.
		writer.WriteElementString("index", Integer.toString(m_nIndex));
		writer.WriteElementString("tag", Integer.toString(m_nTag));
		writer.WriteElementString("sessionType", Integer.toString(m_nSessionType));
		if (m_Keys != null) {
			for (CryptoKey key : m_Keys) {
				// Null entries are skipped. The number of keys elements can therefore be smaller
				// than m_Keys.length, and reading them back yields an array without the gaps.
				if (key != null) {
					writer.WriteStartElement("keys");
					key.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	/** {@inheritDoc} */
	public void DeserializeProperties(String sXML)
	{
		String sTmp = null;
		int nIndex = 0;

		// Properties
		sTmp = GetElement(sXML, "cryptoSuite");
		if (this.mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "cryptoSuite");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
			m_eCryptoSuite = CryptoSuite.fromString(sTmp);
		}
		m_nIndex = GetElementAsInt(sXML, "index");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "index");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
		m_nTag = GetElementAsInt(sXML, "tag");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "tag");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
		m_nSessionType = GetElementAsInt(sXML, "sessionType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "sessionType");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}

		// Properties collections
		String[] sArr = GetElements(sXML, "keys");
		if (this.mLastElementFound) {
			int m = 0;
			nIndex = FindLastIndexOfElementsList(sXML, "keys", m);
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
			if (sArr != null) {
				// The array is replaced outright with one CryptoKey per keys element. If the
				// lookup finds none, m_Keys keeps its previous contents.
				m_Keys = new CryptoKey[sArr.length];
				for (int k = 0; k < sArr.length; k++) {
					m_Keys[k] = new CryptoKey();
					m_Keys[k].DeserializeProperties(sArr[k]);
				}
			}
		}
	}
}
