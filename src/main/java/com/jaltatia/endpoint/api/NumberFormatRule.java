/*
 * Describes an outbound number rule with three optional fields, each paired with a Specified flag.
 * SerializeProperties writes a field only when its flag is set. DeserializeProperties sets each
 * flag from whether its element was found, so the presence or absence of extLength, interLocation
 * and intraLocation survives a round trip. All three flags start false.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Specifies how outbound call numbers are formed for a set of user rules. */
public class NumberFormatRule extends XMLObject
{
	/** Indicates if m_nExtLength is specified */
	public boolean m_bExtLengthSpecified;

	public int m_nExtLength = -1;
	
	/** Indicates if m_sInterLocation is specified */
	public boolean m_bInterLocationSpecified;

	public String m_sInterLocation;

	/** Indicates if m_sIntraLocation is specified */
	public boolean m_bIntraLocationSpecified;

	public String m_sIntraLocation;

	/** Constructor */
	public NumberFormatRule() { m_bExtLengthSpecified = false; m_bInterLocationSpecified=false; m_bIntraLocationSpecified=false;}

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// With the flag false the element is left out entirely, even if m_nExtLength holds a
		// value.
		if (m_bExtLengthSpecified)
		{
			xmlWriter.WriteElementString("extLength", Integer.toString(m_nExtLength));	
		}
		
		if (m_bInterLocationSpecified)
		{
			xmlWriter.WriteElementString("interLocation", m_sInterLocation);	
		}
		
		if (m_bIntraLocationSpecified)
		{
			xmlWriter.WriteElementString("intraLocation", m_sIntraLocation);	
		}
	}

	public void DeserializeProperties(String xml) {
		m_nExtLength = GetElementAsInt(xml, "extLength"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "extLength");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		// The flag copies the lookup result. For input containing only an interLocation element,
		// this gives false here, true for interLocation and false for intraLocation.
		m_bExtLengthSpecified = mLastElementFound;
		
		m_sInterLocation = GetElement(xml, "interLocation"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "interLocation");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		m_bInterLocationSpecified = mLastElementFound;
		
		// Searched after interLocation if that was found, else after extLength if that was found,
		// else from the start.
		m_sIntraLocation = GetElement(xml, "intraLocation"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "intraLocation");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		m_bIntraLocationSpecified = mLastElementFound;
	}
}
