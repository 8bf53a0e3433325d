package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageContactRemovedEvent</h1> is a message sent from endpoint to remote API client to notify a contact removed.
* The removed contact information can be found from InstantMessageContact.
*/
public class InstantMessageContactRemovedEvent extends BaseMessage {
	/**
	* Provides contact information of removed
	*/
	public InstantMessageContact m_Contact;

	/**
	* Fixed to the INSTANT_MESSAGE category
	*/
	public InstantMessageContactRemovedEvent() {
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// With no contact, the event carries no "contact" element at all, and the reader leaves
		// m_Contact unset.
		if (m_Contact != null) {
			writer.WriteStartElement("contact");
			m_Contact.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String inString) {
		String contactStr = GetElement(inString, "contact");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "contact");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
			// An empty element body leaves m_Contact unset rather than creating a contact with
			// null fields.
			if (!contactStr.equals("")) {
				m_Contact = new InstantMessageContact();
				m_Contact.DeserializeProperties(contactStr);
			}
		}
	}
}
