/*
 * Carries presence note text in a PRESENCE-category request as one presenceNote element, which is
 * read back from the same element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetPresenceNoteRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("presenceNote", m_sPresenceNote);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sPresenceNote = GetElement(data, "presenceNote");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "presenceNote");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
	}

	public SetPresenceNoteRequest() {
		mCategory = MessageCategory.PRESENCE;
	}

	/**
	 * Written unconditionally, so a null note is passed straight to the writer; a read always
	 * overwrites it.
	 */
	public String m_sPresenceNote;

}
