/*
 * Holds a PRESENCE-category request that applies an action string to a user's ACL entry. The entry
 * is written as an acl element wrapping its own properties, followed by an action element. Both
 * are read back in that order, with the fragment trimmed past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Updates ACl entry for a user */

public class UpdateACLEntryRequest extends BaseRequest {

	/** See UserACLEntry */
	public UserACLEntry	m_Acl;

	/** Action to apply to the entry */
	public String	m_sAction;

	public UpdateACLEntryRequest() {
		mCategory = MessageCategory.PRESENCE;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		if (null != m_Acl) {				
			writer.WriteStartElement("acl");
			this.m_Acl.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("action", this.m_sAction);
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		String retAcl = GetElement(fragment, "acl");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "acl");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
			// An empty acl element leaves m_Acl unchanged instead of creating a blank entry.
			if (!retAcl.equals("")) {
				this.m_Acl = new UserACLEntry();
				this.m_Acl.DeserializeProperties(retAcl);
			}
		}
		lastindex = 0;
		this.m_sAction = GetElement(fragment, "action");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "action");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
