/*
 * Sends login credentials (username, password and server URL) as three string elements in the
 * CONFIGURATION category, written and read in that order. Each string is written as element text
 * with no conversion. Deserialization trims the input past each found element before looking for
 * the next.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields in the OneXPortalLogin request. */
public class OneXPortalLoginRequest extends BaseRequest {
	/** OneXPortalLogin remote Username */
	public String m_sUsername;
	
	/** OneXPortalLogin password */
	public String m_sPassword;
	
	/** OneXPortalLogin server address */
	public String m_sURL;
	
	/** Constructor */
	public OneXPortalLoginRequest() { mCategory = MessageCategory.CONFIGURATION; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("username", m_sUsername);
		xmlWriter.WriteElementString("password", m_sPassword);
		xmlWriter.WriteElementString("URL", m_sURL);
	}

	public void DeserializeProperties(String xml) {
		m_sUsername = GetElement(xml, "username"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "username");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		// Searched only after username when username was found, so a password element placed
		// before it would be missed.
		m_sPassword = GetElement(xml, "password"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "password");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		// The element name is the upper-case "URL", and the lookup must use this exact name.
		m_sURL = GetElement(xml, "URL"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "URL");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
