/*
 * Holds one phone number or address of a contact, with its type, speed-dial and favorite settings,
 * subtype and ring tone path, and writes it as flat XML elements. DeserializeProperties reads the
 * elements in the order SerializeProperties writes them. After each element it finds, it drops the
 * text up to that element, so a lookup never matches something written before it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactNumber extends XMLObject {
	public String                 m_sData;
	public ContactNumberType      m_eType;
	/**
	 * Defaults to false and is always written as "true" or "false".
	 */
	public boolean                m_bSpeedDial = false;
	public String                 m_sFnKey;
	public String                 m_sFavorite;
	public String                 m_sFavPos;
	public String                 m_sShortForm;
	public HandleSubtype          m_eHandleSubtype;
	public String                 m_sNumberRingToneFilePath;

	/**
	 * Only type and handleSubtype are left out when null; every string field and speedDial is
	 * written each time.
	 */
	public void SerializeProperties (XmlTextWriter writer) {
		writer.WriteElementString("data", m_sData);

		if (m_eType != null)
			writer.WriteElementString("type", m_eType.toString());
		writer.WriteElementString("speedDial", Boolean.toString(m_bSpeedDial));
		writer.WriteElementString("fnKey", m_sFnKey);
		writer.WriteElementString("favorite", m_sFavorite);
		writer.WriteElementString("favPos", m_sFavPos);
		writer.WriteElementString("shortForm", m_sShortForm);

		if (m_eHandleSubtype != null)
			writer.WriteElementString("handleSubtype", m_eHandleSubtype.toString());

		writer.WriteElementString("numberRingToneFilePath", m_sNumberRingToneFilePath);
	}

	/**
	 * Order matters here. For example, after data is found, the input is cut past it, so a type
	 * element placed before data would no longer be visible to the type lookup.
	 */
	public void DeserializeProperties(String xml) {
		m_sData = GetElement(xml, "data");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"data");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		String sType = GetElement(xml, "type");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"type");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
			// Type text that is unknown or in different letter case becomes UNDEFINED, not null;
			// m_eType stays null only when type is absent.
			m_eType = ContactNumberType.fromString(sType);
		} 
		m_bSpeedDial = GetElementAsBool(xml, "speedDial");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"speedDial");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_sFnKey = GetElement(xml, "fnKey");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"fnKey");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_sFavorite = GetElement(xml, "favorite");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"favorite");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_sFavPos = GetElement(xml, "favPos");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"favPos");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		m_sShortForm = GetElement(xml, "shortForm");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"shortForm");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
		String sHandleSubtype = GetElement(xml, "handleSubtype");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"handleSubtype");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
			// Parsed with HandleSubtype, not ContactHandleSubtype, so it follows that enum's
			// string mapping.
			m_eHandleSubtype = HandleSubtype.fromString(sHandleSubtype);
		} 
		m_sNumberRingToneFilePath = GetElement(xml, "numberRingToneFilePath");
		if (mLastElementFound) {
			int nIndex = FindLastIndexOfElement(xml,"numberRingToneFilePath");
			if (nIndex != -1)
				xml = xml.substring(nIndex + 1);
		} 
	}
}
