package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageContact</h1> is a class that provides contact information
*/
public class InstantMessageContact extends XMLObject {
	/**
	* Provides identification number of chat partner on the contact list
	*/
	public String m_sId;

	/**
	* Provides chat partner's name on the contact
	*/
	public String m_sName;

	public InstantMessageContact() {
		// Default Constructor
	}
	
	/**
	 * Both fields are written even when unset, id before name.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("id", m_sId);
		writer.WriteElementString("name", m_sName);
	}
	
	@Override
	public void DeserializeProperties(String inString) {
		// Id is read before name. After a found id the input is cut, so the name lookup searches
		// only the text after it.
		m_sId = GetElement(inString, "id");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "id");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
		m_sName = GetElement(inString, "name");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "name");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
	}
}
