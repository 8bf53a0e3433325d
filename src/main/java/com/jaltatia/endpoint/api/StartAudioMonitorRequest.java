/*
 * AUDIO request that may target a connection, a conference, or both. Each id is written only when
 * its Specified flag is set, and on reading, each flag records whether its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartAudioMonitorRequest extends BaseRequest {
	public int m_nConnectionId;
	public int m_nConferenceId;
	public boolean m_bConnectionIdSpecified;
	public boolean m_bConferenceIdSpecified;

	public StartAudioMonitorRequest ()
	{
		m_nConnectionId = -1;
		m_nConferenceId = -1;
		m_bConnectionIdSpecified = false;
		m_bConferenceIdSpecified = false;

		mCategory = MessageCategory.AUDIO;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		{
			// With neither flag set, nothing is written, because the ids' -1 defaults are never
			// emitted on their own.
			if ( m_bConnectionIdSpecified )
				theWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
			if ( m_bConferenceIdSpecified )
				theWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		m_nConnectionId = GetElementAsInt(theStr, "connectionId");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "connectionId");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		// The id field is assigned even when its element is absent, so this flag, not the value,
		// tells whether the id came from the message.
		m_bConnectionIdSpecified = mLastElementFound;
		m_nConferenceId = GetElementAsInt(theStr, "conferenceId");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "conferenceId");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bConferenceIdSpecified = mLastElementFound;
	}

}
