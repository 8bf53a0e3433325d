/*
 * Carries an optional contact id and user id, with flags that say which of them are present in the
 * XML.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactInfo extends XMLObject {
	public int                    m_nContactId = -1;
	public String                 m_sUserId;

	/**
	 * SerializeProperties checks only these flags, so a value set without its flag is never
	 * written.
	 */
	public boolean                m_bContactIdSpecified = false;
	public boolean                m_bUserIdSpecified = false;

	public void SerializeProperties (XmlTextWriter writer) {
		if (m_bContactIdSpecified)
			writer.WriteElementString("contactId", Integer.toString(m_nContactId));

		if (m_bUserIdSpecified)
			writer.WriteElementString("userId", m_sUserId);
	}

	/**
	 * After reading, each flag shows whether its element was found, so a parsed object writes back
	 * only the elements it received.
	 */
	public void DeserializeProperties(String xml) {
		m_nContactId = GetElementAsInt(xml, "contactId");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"contactId");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_bContactIdSpecified = mLastElementFound;

		m_sUserId = GetElement(xml, "userId");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"userId");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_bUserIdSpecified = mLastElementFound;
	}
}
