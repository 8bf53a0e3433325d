/*
 * SESSION reply carrying the original conference id, the id of the conference produced by the
 * split, and the participants that failed. Both ids are written as decimal text before one
 * failedParticipant element for each non-null name. DeserializeProperties reads them in that
 * order, trimming past each id it finds before collecting the list.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SplitConferenceResponse extends BaseResponse {
	public int m_nConferenceId;
	public int m_nSplitConferenceId;
	public String [] m_sFailedParticipant;

	public SplitConferenceResponse ()
	{
		// -1 means an id not set, and it is still serialized as "-1".
		m_nConferenceId = -1;
		m_nSplitConferenceId = -1;

		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		theWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		theWriter.WriteElementString("splitConferenceId", Integer.toString(m_nSplitConferenceId));
		// A null or empty array, or null entries, produce no elements, so an empty failure list is
		// simply absent from the XML.
		if ( m_sFailedParticipant != null ) {
			for (String object : m_sFailedParticipant) {
				if ( object != null )
					theWriter.WriteElementString("failedParticipant", object);
			}
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;
		String[] elements;

		m_nConferenceId = GetElementAsInt(theStr, "conferenceId");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "conferenceId");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nSplitConferenceId = GetElementAsInt(theStr, "splitConferenceId");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "splitConferenceId");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		elements = GetElements(theStr, "failedParticipant");
		if ( mLastElementFound ) {
			endOfStartElement = FindLastIndexOfElementsList(theStr,"failedParticipant", 0);
			if (endOfStartElement != -1) {
				theStr = theStr.substring(endOfStartElement+1);
			}
			// When no failedParticipant element is found, the field stays null on a new object
			// rather than becoming an empty array.
			if ( elements != null ) {
				m_sFailedParticipant = new String[elements.length];
				for( int i = 0; i < elements.length; i++ ) {
					m_sFailedParticipant[i] = elements[i];
				}
			}
		}
	}

}
