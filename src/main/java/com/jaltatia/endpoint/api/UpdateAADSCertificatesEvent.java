package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event that is received to indicate the updating of AADS certificates has completed. */

public class UpdateAADSCertificatesEvent extends BaseMessage {

	/** Indication of the status of the completion. */
	public boolean	m_bStatus = false;

	public UpdateAADSCertificatesEvent() {
		mCategory = MessageCategory.UPGRADE;
	}
	/**
	 * status is always written, so false is sent whenever it was never set.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("status", Boolean.toString(this.m_bStatus));
	}
	/**
	 * Without a Specified flag, a missing status element is not distinguished from a parsed value.
	 */
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_bStatus = this.GetElementAsBool(fragment, "status");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "status");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
	}
}
