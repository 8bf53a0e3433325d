package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnMuteMedia Response */

public class UnMuteMediaResponse extends BaseResponse {

	/** qualifies the result for the audio request */
	public int	m_nReasonAudio = -1;
	/** qualifies the result for the audio request specified */
	public boolean	m_bReasonAudioSpecified = false;

	/** qualifies the result for the video request */
	public int	m_nReasonVideo = -1;
	/** qualifies the result for the video request specified */
	public boolean	m_bReasonVideoSpecified = false;

	public UnMuteMediaResponse() {
		mCategory = MessageCategory.MEDIA;
	}
	/**
	 * Reasons are written only when flagged as specified; -1 is the default when no reason was
	 * set.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		if (this.m_bReasonAudioSpecified) {
			writer.WriteElementString("reasonAudio", Integer.toString(this.m_nReasonAudio));
		}
		if (this.m_bReasonVideoSpecified) {
			writer.WriteElementString("reasonVideo", Integer.toString(this.m_nReasonVideo));
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_nReasonAudio = this.GetElementAsInt(fragment, "reasonAudio");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "reasonAudio");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		// Presence of reasonAudio, not its value, sets the Specified flag that SerializeProperties
		// checks.
		this.m_bReasonAudioSpecified = this.mLastElementFound;
		lastindex = 0;
		this.m_nReasonVideo = this.GetElementAsInt(fragment, "reasonVideo");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "reasonVideo");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bReasonVideoSpecified = this.mLastElementFound;
	}
}
