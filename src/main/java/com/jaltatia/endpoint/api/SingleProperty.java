/*
 * Name/value string pair, written as a name element then a value element. DeserializeProperties
 * reads them in that order, cutting the input past the name so the value lookup searches only the
 * rest. Both fields take the getter's result whether or not their element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SingleProperty extends XMLObject {
	public String m_sName;
	public String m_sValue;

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		theWriter.WriteElementString("name", m_sName);
		theWriter.WriteElementString("value", m_sValue);
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		m_sName = GetElement(theStr, "name");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "name");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_sValue = GetElement(theStr, "value");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "value");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
	}

}
