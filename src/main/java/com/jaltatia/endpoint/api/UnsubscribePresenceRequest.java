/*
 * Holds a PRESENCE-category request to unsubscribe from a contact's presence, naming the contact
 * by contactId, URI, identifier or any mix of them. Each value is written only when its Specified
 * flag is true, in the order contactId, URI, identifier. DeserializeProperties searches for them
 * in that order, trimming the fragment past each element found. It sets each Specified flag from
 * whether its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Unsubscribe from remote presence information */

public class UnsubscribePresenceRequest extends BaseRequest {

	/** contactId */
	public int	m_nContactId = -1;
	/** contactId specified */
	public boolean	m_bContactIdSpecified = false;

	/** user resource URI */
	public String	m_sURI;
	/** user resource URI specified */
	public boolean	m_bURISpecified = false;

	/** identifier */
	public String	m_sIdentifier;
	/** identifier specified */
	public boolean	m_bIdentifierSpecified = false;

	public UnsubscribePresenceRequest() {
		mCategory = MessageCategory.PRESENCE;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// With all three flags false, the request carries no elements at all.
		if (this.m_bContactIdSpecified) {
			writer.WriteElementString("contactId", Integer.toString(this.m_nContactId));
		}
		if (this.m_bURISpecified) {
			writer.WriteElementString("URI", this.m_sURI);
		}
		if (this.m_bIdentifierSpecified) {
			writer.WriteElementString("identifier", this.m_sIdentifier);
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_nContactId = this.GetElementAsInt(fragment, "contactId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "contactId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		// For example, a fragment holding only URI leaves this flag false and m_bURISpecified
		// true, so re-serializing writes just URI.
		this.m_bContactIdSpecified = this.mLastElementFound;
		lastindex = 0;
		this.m_sURI = GetElement(fragment, "URI");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "URI");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bURISpecified = this.mLastElementFound;
		lastindex = 0;
		this.m_sIdentifier = GetElement(fragment, "identifier");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "identifier");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bIdentifierSpecified = this.mLastElementFound;
	}
}
