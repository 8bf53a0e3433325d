/*
 * Carries a network status notification as six XML child elements, which SerializeProperties
 * writes and DeserializeProperties reads back in the same order: type, clientId, requestId,
 * statusCode, timeOut, data. Integer fields are written through Integer.toString and read with
 * GetElementAsInt, while the strings travel as plain element text. The reader checks the
 * mLastElementFound flag that each inherited lookup sets. After every hit it cuts the input past
 * that element, so the two methods must keep the same element order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields in the NetworkStatus event. */
public class NetworkStatusEvent extends BaseMessage {
	/** Correlation id of corresponding NetworkStatusRequest */
	public int m_nClientId = -1;
	
	/** Request id */
    public int m_nRequestId = -1;
    
    /** Reply status code */
    public int m_nStatusCode = -1;    
	
    /** Network status type */
	public String m_sType;
	
	/** Type specific data */
	public String m_sData;
	
	/** The network check timeout */
	public int m_nTimeOut = -1;

	/** Constructor */
	public NetworkStatusEvent() { mCategory = MessageCategory.NETWORK; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// The order of these writes must match the order DeserializeProperties reads, because the
		// reader drops all text before each element it has found.
		xmlWriter.WriteElementString("type", m_sType);
		xmlWriter.WriteElementString("clientId", Integer.toString(m_nClientId));
		xmlWriter.WriteElementString("requestId", Integer.toString(m_nRequestId));
		xmlWriter.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
		xmlWriter.WriteElementString("timeOut", Integer.toString(m_nTimeOut));
		xmlWriter.WriteElementString("data", m_sData);
	}

	public void DeserializeProperties(String xml) {
		
		m_sType = GetElement(xml, "type"); 
		// mLastElementFound describes only the lookup just made, so it must be tested before the
		// next Get call replaces it.
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "type");   
			if(index !=-1)
			{
				// Only the text after the returned position is kept, so an element placed before
				// this one can no longer be found. For example, a clientId written ahead of type
				// would be cut away here.
				xml = xml.substring(index + 1);
			}
		}
		
		// If type was not found the input is not trimmed, and clientId is searched from the start.
		m_nClientId = GetElementAsInt(xml, "clientId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "clientId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nRequestId = GetElementAsInt(xml, "requestId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "requestId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nStatusCode = GetElementAsInt(xml, "statusCode"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "statusCode");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nTimeOut = GetElementAsInt(xml, "timeOut"); 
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
