package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Notifies the endpoint whether the buddy to whom a call is being placed is available or not.
 */
@SuppressWarnings("all")
public class MyBuddyAvailablityStatusEvent extends BaseMessage {
	/**
	 * True if the buddy is available to receive a call, false otherwise.
	 */
	public boolean m_bIsMyBuddyAvailable = false;

	public MyBuddyAvailablityStatusEvent() {
		mCategory = MessageCategory.PRESENCE;
	}

	/**
	 * Always written as "true" or "false"; a default instance reports the buddy unavailable.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("isMyBuddyAvailable", Boolean.toString(m_bIsMyBuddyAvailable));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// Overwritten even when the element is missing, so earlier state is not kept.
		m_bIsMyBuddyAvailable = GetElementAsBool(xml, "isMyBuddyAvailable");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "isMyBuddyAvailable");
			if (pos != -1) {
				pos += 1;
				xml = xml.substring(pos);
			}
		}
	}
}
