/*
 * SESSION request naming a conference and the participants to split off from it. The id is written
 * first, then one participant element for each non-null name. DeserializeProperties reads the id,
 * trims past it, and collects every participant element into a fresh array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SplitConferenceRequest extends BaseRequest {
	public int m_nConferenceId;
	public String [] m_sParticipant;

	public SplitConferenceRequest ()
	{
		m_nConferenceId = -1;

		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		{
			theWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
			// A null array writes no participant elements, and null names inside the array are
			// skipped, so {"a", null, "b"} yields two.
			if ( m_sParticipant != null ) {
				for (String object : m_sParticipant) {
					if ( object != null )
						theWriter.WriteElementString("participant", object);
				}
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
		elements = GetElements(theStr, "participant");
		if ( mLastElementFound ) {
			endOfStartElement = FindLastIndexOfElementsList(theStr,"participant", 0);
			if (endOfStartElement != -1) {
				theStr = theStr.substring(endOfStartElement+1);
			}
			// The names are copied entry by entry into a new array; if no participant is found,
			// the field keeps its earlier value.
			if ( elements != null ) {
				m_sParticipant = new String[elements.length];
				for( int i = 0; i < elements.length; i++ ) {
					m_sParticipant[i] = elements[i];
				}
			}
		}
	}

}
