/*
 * Represents a SESSION-category event for a connection becoming unheld, with an optional nested
 * line appearance and optional audio and video secure flags. SerializeProperties always writes
 * connectionId. It writes lineAppearance as a wrapping element only when that object is present,
 * and writes each secure flag only when its Specified flag is set. DeserializeProperties looks for
 * the same elements in the same order and cuts the fragment past each one found, so input is
 * expected in the serialized order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event for session state transition to UNHELD */

public class UnheldEvent extends BaseMessage {

	/** Unheld connection ID */
	public int	m_nConnectionId = -1;

	/** line appearance */
	public LineAppearance	m_LineAppearance;

	/** Audio Secure Flag */
	public boolean	m_bAudioSecure = false;
	/** Audio Secure Flag specified */
	public boolean	m_bAudioSecureSpecified = false;

	/** Video Secure Flag */
	public boolean	m_bVideoSecure = false;
	/** Video Secure Flag specified */
	public boolean	m_bVideoSecureSpecified = false;

	public UnheldEvent() {
		mCategory = MessageCategory.SESSION;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// connectionId has no Specified flag, so an event whose id was never set still sends -1.
		writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));
		if (null != m_LineAppearance) {				
			// The nested object's own SerializeProperties fills the element between the start and
			// end calls, so those two calls must bracket it.
			writer.WriteStartElement("lineAppearance");
			this.m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (this.m_bAudioSecureSpecified) {
			writer.WriteElementString("audioSecure", Boolean.toString(this.m_bAudioSecure));
		}
		if (this.m_bVideoSecureSpecified) {
			writer.WriteElementString("videoSecure", Boolean.toString(this.m_bVideoSecure));
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_nConnectionId = this.GetElementAsInt(fragment, "connectionId");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "connectionId");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		lastindex = 0;
		String retlineAppearance = GetElement(fragment, "lineAppearance");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "lineAppearance");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
			// An empty lineAppearance element leaves m_LineAppearance unchanged rather than
			// creating an empty object.
			if (!retlineAppearance.equals("")) {
				this.m_LineAppearance = new LineAppearance();
				this.m_LineAppearance.DeserializeProperties(retlineAppearance);
			}
		}
		lastindex = 0;
		this.m_bAudioSecure = this.GetElementAsBool(fragment, "audioSecure");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "audioSecure");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bAudioSecureSpecified = this.mLastElementFound;
		lastindex = 0;
		this.m_bVideoSecure = this.GetElementAsBool(fragment, "videoSecure");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "videoSecure");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bVideoSecureSpecified = this.mLastElementFound;
	}
}
