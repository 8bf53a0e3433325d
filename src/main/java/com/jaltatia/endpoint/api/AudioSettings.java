/*
 * Carries audio configuration values (jitter buffer, gains, clarity and several on/off switches)
 * and maps them to and from XML child elements. SerializeProperties writes all ten values
 * unconditionally in a fixed order. DeserializeProperties reads them back in that order, advancing
 * a cursor string past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AudioSettings extends XMLObject {

	public AudioSettings() {
	}

	public String m_sJitterBufferType;
	/**
	 * Ints default to -1 and booleans to false, and both are always written, so an unset field
	 * looks the same in the output as an explicit -1 or false.
	 */
	public int m_nJitterBuffer = -1;
	public String m_sReceiveGain;
	public String m_sTransmitGain;
	public int m_nReceiveClarity = -1;
	public boolean m_bFullDuplex = false;
	public boolean m_bEchoCancellation = false;
	public boolean m_bComfortNoise = false;
	public boolean m_bAutoDetectReceiveClarity = false;
	public boolean m_bRingToInternalPCSoundDevice = false;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		{
			// The string fields go to WriteElementString without a null check, so whether a null
			// string produces an element depends on XmlTextWriter.
			xmlOut.WriteElementString("jitterBufferType", m_sJitterBufferType);
		}
		xmlOut.WriteElementString("jitterBuffer", Integer.toString(m_nJitterBuffer));
		{
			xmlOut.WriteElementString("receiveGain", m_sReceiveGain);
		}
		{
			xmlOut.WriteElementString("transmitGain", m_sTransmitGain);
		}
		xmlOut.WriteElementString("receiveClarity", Integer.toString(m_nReceiveClarity));
		// Booleans are written as the text true or false produced by Boolean.toString.
		xmlOut.WriteElementString("fullDuplex", Boolean.toString(m_bFullDuplex));
		xmlOut.WriteElementString("echoCancellation", Boolean.toString(m_bEchoCancellation));
		xmlOut.WriteElementString("comfortNoise", Boolean.toString(m_bComfortNoise));
		xmlOut.WriteElementString("autoDetectReceiveClarity", Boolean.toString(m_bAutoDetectReceiveClarity));
		xmlOut.WriteElementString("ringToInternalPCSoundDevice", Boolean.toString(m_bRingToInternalPCSoundDevice));
	}

	public void DeserializeProperties(String xml) {
		// Each block looks up one element in xmlLeft. Only if it was found, xmlLeft is cut to the
		// text after FindLastIndexOfElement's index, so the next lookup starts past it.
		String xmlLeft = xml;
		
		// String fields take GetElement's result directly, so a missing element still overwrites
		// m_sJitterBufferType with whatever that call returns.
		m_sJitterBufferType = GetElement(xmlLeft, "jitterBufferType");
		if(mLastElementFound)
		{
			String elementName = "jitterBufferType";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nJitterBuffer = GetElementAsInt(xmlLeft, "jitterBuffer");
		if(mLastElementFound)
		{
			String elementName = "jitterBuffer";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_sReceiveGain = GetElement(xmlLeft, "receiveGain");
		if(mLastElementFound)
		{
			String elementName = "receiveGain";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_sTransmitGain = GetElement(xmlLeft, "transmitGain");
		if(mLastElementFound)
		{
			String elementName = "transmitGain";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nReceiveClarity = GetElementAsInt(xmlLeft, "receiveClarity");
		if(mLastElementFound)
		{
			String elementName = "receiveClarity";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		// Boolean fields are likewise always assigned from GetElementAsBool, found or not.
		// Reordering them here relative to SerializeProperties would leave some elements before
		// the cursor, out of reach of later lookups.
		m_bFullDuplex = GetElementAsBool(xmlLeft, "fullDuplex");
		if(mLastElementFound)
		{
			String elementName = "fullDuplex";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_bEchoCancellation = GetElementAsBool(xmlLeft, "echoCancellation");
		if(mLastElementFound)
		{
			String elementName = "echoCancellation";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_bComfortNoise = GetElementAsBool(xmlLeft, "comfortNoise");
		if(mLastElementFound)
		{
			String elementName = "comfortNoise";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_bAutoDetectReceiveClarity = GetElementAsBool(xmlLeft, "autoDetectReceiveClarity");
		if(mLastElementFound)
		{
			String elementName = "autoDetectReceiveClarity";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_bRingToInternalPCSoundDevice = GetElementAsBool(xmlLeft, "ringToInternalPCSoundDevice");
		if(mLastElementFound)
		{
			String elementName = "ringToInternalPCSoundDevice";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
	}
}
