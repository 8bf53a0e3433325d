package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Use the VMMSetSettingsRequest message to set the voicemail field settings.
 *
 */
public class VMMSetSettingsRequest extends BaseRequest {

	/**
	 * Initializes a new instance of the class, setting the message Category
	 * property to VOICEMAIL.
	 */
	public VMMSetSettingsRequest() {
		mCategory = MessageCategory.VOICEMAIL;
	}

	/**
	 * The display name to be set for the voicemail.
	 */
	public String m_sDisplayName;

	/**
	 * A field is written only when its Specified flag is true, so setting a string without its
	 * flag sends nothing.
	 */
	public boolean m_bDisplayNameSpecified = false;
	/**
	 * The voicemail mailbox.
	 */
	public String m_sMailbox;

	public boolean m_bMailboxSpecified = false;
	/**
	 * The password to be set for the voicemail inbox.
	 */
	public String m_sPassword;

	public boolean m_bPasswordSpecified = false;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bDisplayNameSpecified) {
			writer.WriteElementString("displayName", m_sDisplayName);
		}
		if (m_bMailboxSpecified) {
			writer.WriteElementString("mailbox", m_sMailbox);
		}
		if (m_bPasswordSpecified) {
			writer.WriteElementString("password", m_sPassword);
		}
	}

	@Override
	public void DeserializeProperties(String xml) {
		int nIndex;

		// Fields are read in the order they are written. After each element is found, the text is
		// cut just past it, so later lookups see only what follows and an element out of order may
		// be missed.
		m_sDisplayName = GetElement(xml, "displayName");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "displayName");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		// Records whether the element was present, so a request that is serialized again keeps the
		// same set of fields.
		m_bDisplayNameSpecified = mLastElementFound;

		m_sMailbox = GetElement(xml, "mailbox");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "mailbox");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bMailboxSpecified = mLastElementFound;

		m_sPassword = GetElement(xml, "password");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(xml, "password");
			if (nIndex != -1) {
				xml = xml.substring(nIndex + 1);
			}
		}
		m_bPasswordSpecified = mLastElementFound;

	}
}
