/*
 * Holds one network status entry as three string elements, type, timeOut and data, written and
 * read in that order. Unlike NetworkStatusEvent, the timeout stays a string and passes through
 * with no integer conversion. Deserializing trims the input past each element found, so the
 * writer's order must stay the same as the reader's.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields contained within the NetworkStatusResponse message. */
public class NetworkStatusInfo extends XMLObject {
	/** Network status type */
	public String m_sType;
	
	/** Type specific data */
	public String m_sData;
	
	/** The network check timeout */
	public String m_sTimeOut;

	/** Constructor */
	public NetworkStatusInfo() { }
	
	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("type", m_sType);
		// timeOut sits between type and data, which is where the reader expects it.
		xmlWriter.WriteElementString("timeOut", m_sTimeOut);
		xmlWriter.WriteElementString("data", m_sData);
	}

	public void DeserializeProperties(String xml) {
		
		m_sType = GetElement(xml, "type"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "type");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_sTimeOut = GetElement(xml, "timeOut"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "timeOut");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_sData = GetElement(xml, "data"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "data");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}		
	}
}
