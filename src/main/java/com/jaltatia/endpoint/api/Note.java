/*
 * Holds four integer settings of a reminder pulse: PulseType, PulseNextState, PulseFreqMask and
 * PulseTime. They are written as decimal strings and read back with GetElementAsInt in that same
 * order. The constructor sets all four to -1, so an object that was never deserialized writes "-1"
 * for each. Deserialization cuts the input past each found element, which makes the element order
 * part of the format.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//    -- Class to contain settings of a reminder pulse.
public class Note extends XMLObject {
	public int m_nPulseType;
	
	public int m_nPulseNextState;
	
	/**
	 * Written with Integer.toString as a plain decimal, so a value of 5 is written as "5" and a
	 * negative value keeps its minus sign.
	 */
	public int m_nPulseFreqMask;
	
	public int m_nPulseTime;

	/** Constructor */
	public Note(){ m_nPulseType = -1; m_nPulseNextState = -1; m_nPulseFreqMask = -1; m_nPulseTime = -1; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("PulseType", Integer.toString(m_nPulseType));	
		xmlWriter.WriteElementString("PulseNextState", Integer.toString(m_nPulseNextState));	
		xmlWriter.WriteElementString("PulseFreqMask", Integer.toString(m_nPulseFreqMask));	
		xmlWriter.WriteElementString("PulseTime", Integer.toString(m_nPulseTime));	
	}

	public void DeserializeProperties(String xml) {

		// The constructor's -1 is overwritten here even when the element is absent, with whatever
		// GetElementAsInt returns in that case.
		m_nPulseType = GetElementAsInt(xml, "PulseType"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "PulseType");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nPulseNextState = GetElementAsInt(xml, "PulseNextState"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "PulseNextState");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nPulseFreqMask = GetElementAsInt(xml, "PulseFreqMask"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "PulseFreqMask");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nPulseTime = GetElementAsInt(xml, "PulseTime"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "PulseTime");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
