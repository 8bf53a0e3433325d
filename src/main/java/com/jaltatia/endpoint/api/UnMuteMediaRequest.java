/*
 * Holds a MEDIA-category request to unmute audio, video or both, where each boolean is sent only
 * when its Specified flag is set. Deserialization reads audio, then video, trimming the fragment
 * past each one found. It records each element's presence in the matching Specified flag, so a
 * message round-trips with the same elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** UnMuteMedia Request */

public class UnMuteMediaRequest extends BaseRequest {

	/** Unmute request for audio */
	public boolean	m_bAudio = false;
	/** Unmute request for audio specified */
	public boolean	m_bAudioSpecified = false;

	/** Unmute request for video */
	public boolean	m_bVideo = false;
	/** Unmute request for video specified */
	public boolean	m_bVideoSpecified = false;

	public UnMuteMediaRequest() {
		mCategory = MessageCategory.MEDIA;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		// With m_bAudioSpecified false, no audio element is written, whatever m_bAudio holds.
		if (this.m_bAudioSpecified) {
			writer.WriteElementString("audio", Boolean.toString(this.m_bAudio));
		}
		if (this.m_bVideoSpecified) {
			writer.WriteElementString("video", Boolean.toString(this.m_bVideo));
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		this.m_bAudio = this.GetElementAsBool(fragment, "audio");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "audio");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		// An absent audio element leaves this flag false, so re-serializing omits it.
		this.m_bAudioSpecified = this.mLastElementFound;
		lastindex = 0;
		this.m_bVideo = this.GetElementAsBool(fragment, "video");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "video");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
		}
		this.m_bVideoSpecified = this.mLastElementFound;
	}
}
