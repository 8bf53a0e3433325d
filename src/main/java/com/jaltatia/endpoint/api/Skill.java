/*
 * Skill id and logged-in flag, serialized as id and loggedIn elements and parsed back in the same
 * order, with the input trimmed past id before loggedIn is looked up.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class Skill extends XMLObject {
	public int m_nId;
	public boolean m_bLoggedIn;

	public Skill ()
	{
		// -1 marks an id not yet set, and it is written out as "-1" if serialized unchanged.
		m_nId = -1;
		m_bLoggedIn = false;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		theWriter.WriteElementString("id", Integer.toString(m_nId));
		theWriter.WriteElementString("loggedIn", Boolean.toString(m_bLoggedIn));
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		// The field is assigned whether or not the element is found, so a parsed object no longer
		// holds the -1 default.
		m_nId = GetElementAsInt(theStr, "id");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "id");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bLoggedIn = GetElementAsBool(theStr, "loggedIn");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "loggedIn");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
	}

}
