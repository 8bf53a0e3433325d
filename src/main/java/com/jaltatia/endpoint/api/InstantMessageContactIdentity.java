package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageContactIdentity</h1> is a class that provides contact identity information.
*/
public class InstantMessageContactIdentity extends XMLObject {
	/**
	* Provides identification number of chat partner on the contact list
	*/
	public int m_nContactId = -1;

	/**
	* Provides the identity of the contact
	*/
	public String m_sIdentity;

	/**
	* Provides the contact's SIP address
	*/
	public String m_sSipUri;

	public InstantMessageContactIdentity() {
		// Default Constructor
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// m_nContactId is always written, including the -1 default, so the element is present even
		// when the id was never set.
		writer.WriteElementString("contactId", Integer.toString(m_nContactId));
		writer.WriteElementString("identity", m_sIdentity);
		writer.WriteElementString("sipUri", m_sSipUri);
	}
	
	@Override
	public void DeserializeProperties(String inString) {
		// Read order matches the write order: contactId, identity, sipUri. Each found element cuts
		// the input before the next lookup.
		m_nContactId = GetElementAsInt(inString, "contactId");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "contactId");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
		m_sIdentity = GetElement(inString, "identity");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "identity");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
		m_sSipUri = GetElement(inString, "sipUri");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "sipUri");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
	}	
}
