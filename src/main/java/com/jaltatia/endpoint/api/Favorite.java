/*
 * Describes one favorite entry: an integer ID, three optional nested parts (contact, feature,
 * system number) and a label. Nested parts are written only when non-null, each inside its own
 * wrapper element. On read, each part is rebuilt only when its wrapper holds non-empty text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class Favorite extends XMLObject {
	public int m_nId = -1;
	public FavoriteContact m_Contact;
	public FavoriteFeature m_Feature;
	public FavoriteSystemNumber m_SystemNumber;
	public String m_sLabel;

	public void SerializeProperties(XmlTextWriter writer) {
		// id and label have no null guard and are always written, with id as -1 when unset.
		writer.WriteElementString("id", Integer.toString(m_nId));
		if (m_Contact != null) {
			writer.WriteStartElement("contact");
			m_Contact.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_Feature != null) {
			writer.WriteStartElement("feature");
			m_Feature.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_SystemNumber != null) {
			writer.WriteStartElement("systemNumber");
			m_SystemNumber.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("label", m_sLabel);
	}

	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex; 
		m_nId = GetElementAsInt(sXML, "id");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "id");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		// sTemp is reused for all three nested bodies, and each body is consumed before the next
		// GetElement overwrites it.
		String sTemp = GetElement(sXML, "contact");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "contact");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			if (!sTemp.equals("")) {
				m_Contact = new FavoriteContact();
				m_Contact.DeserializeProperties(sTemp);
			}
		}
		sTemp = GetElement(sXML, "feature");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "feature");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			if (!sTemp.equals("")) {
				m_Feature = new FavoriteFeature();
				m_Feature.DeserializeProperties(sTemp);
			}
		}
		sTemp = GetElement(sXML, "systemNumber");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "systemNumber");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			if (!sTemp.equals("")) {
				m_SystemNumber = new FavoriteSystemNumber();
				m_SystemNumber.DeserializeProperties(sTemp);
			}
		}
		// label is read last, from the text left after any nested parts were trimmed away.
		m_sLabel = GetElement(sXML, "label");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "label");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
