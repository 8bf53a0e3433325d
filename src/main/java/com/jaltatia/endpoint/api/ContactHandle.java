/*
 * Holds one contact handle, a handle string with an optional type and subtype, and converts it to
 * and from XML. SerializeProperties always writes handle and writes each enum only when it is set.
 * DeserializeProperties reads the same three elements in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactHandle extends XMLObject {
	public String                 m_sHandle; 
	public ContactHandleType      m_eHandleType;
	public ContactHandleSubtype   m_eHandleSubtype;

	/**
	 * Enums are written through toString, so UNDEFINED goes out with an empty value rather than
	 * being skipped; only null leaves the element out.
	 */
	public void SerializeProperties (XmlTextWriter writer) {
		writer.WriteElementString("handle", m_sHandle);

		if (m_eHandleType != null)
			writer.WriteElementString("handleType", m_eHandleType.toString());

		if (m_eHandleSubtype != null)
			writer.WriteElementString("handleSubtype", m_eHandleSubtype.toString());
	}

	/**
	 * When an element is found, xml is cut just past it, so the next lookup only searches later
	 * text and the elements are read in written order. An enum stays null when its element is
	 * absent.
	 */
	public void DeserializeProperties(String xml) {
		m_sHandle = GetElement(xml, "handle");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"handle");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		String sHandleType = GetElement(xml, "handleType");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"handleType");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
			m_eHandleType = ContactHandleType.fromString(sHandleType);
		} 
		String sHandleSubtype = GetElement(xml, "handleSubtype");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"handleSubtype");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
			m_eHandleSubtype = ContactHandleSubtype.fromString(sHandleSubtype);
		} 
	}
}
