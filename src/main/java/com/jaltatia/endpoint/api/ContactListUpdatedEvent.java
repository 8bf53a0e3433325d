/*
 * Contacts-category event that reports changed contacts as three id lists, deleted, added and
 * updated, plus a single contact id and an optional contact source. Each list is written as a
 * wrapper element of ID children. Reading goes through the same elements in the same order,
 * cutting the input after each one it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ContactListUpdatedEvent extends BaseMessage {
	/**
	 * For each of the three arrays, null means no wrapper element is written, and such an array
	 * stays unassigned after reading if its IDs are not found.
	 */
	public int[]                  m_nDeletedContacts;
	public int[]                  m_nAddedContacts;
	public int[]                  m_nUpdatedContacts;
	/**
	 * Starts at -1 and is always written, so a receiver gets -1 when no contact id was set.
	 */
	public int                    m_nContactid = -1;
	public ContactSourceType      m_eContactSource;

		public ContactListUpdatedEvent() 	
		{ 
			mCategory = MessageCategory.CONTACTS;
		}
		
		/**
		 * Example: m_nAddedContacts {4, 9} produces an addedContacts element with two ID children
		 * holding "4" and "9". An empty array still produces the wrapper with no children.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			if (m_nDeletedContacts != null) {
				writer.WriteStartElement("deletedContacts");
				for (int nID:m_nDeletedContacts) 
					writer.WriteElementString("ID", Integer.toString(nID));
				writer.WriteEndElement();
			}
			if (m_nAddedContacts != null) {
				writer.WriteStartElement("addedContacts");
				for (int nID:m_nAddedContacts) 
					writer.WriteElementString("ID", Integer.toString(nID));
				writer.WriteEndElement();
			}
			if (m_nUpdatedContacts != null) {
				writer.WriteStartElement("updatedContacts");
				for (int nID:m_nUpdatedContacts) 
					writer.WriteElementString("ID", Integer.toString(nID));
				writer.WriteEndElement();
			}
			writer.WriteElementString("contactid", Integer.toString(m_nContactid));

			if (m_eContactSource != null)
				writer.WriteElementString("contactSource", m_eContactSource.toString());
		}

		public void DeserializeProperties(String xml) {
			String sDeletedContacts = GetElement(xml, "deletedContacts");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"deletedContacts");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
			// IDs are looked up only inside the deletedContacts text, so ID elements belonging to
			// the other lists are not mixed in.
			String[] sA_DeletedContacts = GetElements(sDeletedContacts, "ID");
			if (mLastElementFound && sA_DeletedContacts != null) {
					m_nDeletedContacts = new int[sA_DeletedContacts.length];
					for (int ii = 0; ii < sA_DeletedContacts.length; ++ii){
						// Integer.parseInt throws NumberFormatException if an ID is not a plain
						// integer, which stops the rest of the parse.
						m_nDeletedContacts[ii] = Integer.parseInt(sA_DeletedContacts[ii]);
					}
			} 
			String sAddedContacts = GetElement(xml, "addedContacts");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"addedContacts");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
			String[] sA_AddedContacts = GetElements(sAddedContacts, "ID");
			if (mLastElementFound && sA_AddedContacts != null) {
					m_nAddedContacts = new int[sA_AddedContacts.length];
					for (int ii = 0; ii < sA_AddedContacts.length; ++ii){
						m_nAddedContacts[ii] = Integer.parseInt(sA_AddedContacts[ii]);
					}
			} 
			String sUpdatedContacts = GetElement(xml, "updatedContacts");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"updatedContacts");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			}
			String[] sA_UpdatedContacts = GetElements(sUpdatedContacts, "ID");
			if (mLastElementFound && sA_UpdatedContacts != null) {
					m_nUpdatedContacts = new int[sA_UpdatedContacts.length];
					for (int ii = 0; ii < sA_UpdatedContacts.length; ++ii){
						m_nUpdatedContacts[ii] = Integer.parseInt(sA_UpdatedContacts[ii]);
					}
			} 
			// Read only after the three lists, from the text left after the last list that was
			// found.
			m_nContactid = GetElementAsInt(xml, "contactid");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"contactid");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	
			} 
			String sContactSource = GetElement(xml, "contactSource");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"contactSource");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);
				m_eContactSource = ContactSourceType.fromString(sContactSource);
			} 
		}
	}
