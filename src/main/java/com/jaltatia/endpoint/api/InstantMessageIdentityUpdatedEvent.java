/*
 * Sends an array of InstantMessageContactIdentity entries as repeated identityMap elements, each
 * holding one identity's contactId, identity and sipUri, with no wrapping list element.
 * Deserialization collects every identityMap block with GetElements and builds a fresh array of
 * the same length.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageIdentityUpdatedEvent</h1> carries the updated contact identity map
*/
public class InstantMessageIdentityUpdatedEvent extends BaseMessage {
	/**
	* Provides the identities of the contacts
	*/
	public InstantMessageContactIdentity m_IdentityMap[];

	/**
	* Fixed to the INSTANT_MESSAGE category
	*/
	public InstantMessageIdentityUpdatedEvent() {
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_IdentityMap != null) {
			for (InstantMessageContactIdentity im : m_IdentityMap) {
				// Null entries are skipped, so an array such as {a, null, b} is read back with
				// length 2 and no null slots.
				if (im != null) {
					writer.WriteStartElement("identityMap");
					im.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String inString) {
		String[] inputs = GetElements(inString, "identityMap");
		
		if (mLastElementFound) {
			int pos =FindLastIndexOfElementsList(inString, "identityMap", 0);
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
			
			if (inputs != null) {
				// Any earlier array is replaced, not merged.
				m_IdentityMap = new InstantMessageContactIdentity[inputs.length];
				for(int i = 0; i < inputs.length; i++) {
					m_IdentityMap[i] = new InstantMessageContactIdentity();
					m_IdentityMap[i].DeserializeProperties(inputs[i]);
				}
			}
		}
	}
}
