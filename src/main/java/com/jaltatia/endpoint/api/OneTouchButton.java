/*
 * Describes one button of a one-touch list: id, location, address, label, read-only and target
 * flags, and button type. SerializeProperties writes seven elements in a fixed order, integers
 * through Integer.toString and booleans through Boolean.toString. DeserializeProperties reads them
 * back in that same order with the matching typed lookup, cutting the input past each element it
 * finds. OneTouchButtonListUpdatedEvent wraps each button in a oneTouchButtons element and
 * delegates to these methods.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields of a one-touch button */
public class OneTouchButton extends XMLObject {
	
	/** New Button ID */
	public int m_nButtonId = -1;
	
	/** Button Location */
	public int m_nButtonLocation = -1;
	
	/** Button feature address */
	public String m_sAddress;

	/** Button label */
	public String m_sLabel;

	/** Read-only flag */
	public boolean m_bReadOnly = false;
	
	/** Indicates Whether the button is target or not */
	public boolean m_bTarget = false;
	
	/** Type of the button */
	public String m_sButtonType;

	/** Constructor */
	public OneTouchButton() { }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
	
		xmlWriter.WriteElementString("buttonId", Integer.toString(m_nButtonId ));
		xmlWriter.WriteElementString("buttonLocation", Integer.toString(m_nButtonLocation ));
		xmlWriter.WriteElementString("address", m_sAddress);
		xmlWriter.WriteElementString("label", m_sLabel);		
		// Boolean.toString writes lower-case "true" or "false", which is the text GetElementAsBool
		// later reads.
		xmlWriter.WriteElementString("readOnly", Boolean.toString(m_bReadOnly));
		xmlWriter.WriteElementString("target", Boolean.toString(m_bTarget));
		xmlWriter.WriteElementString("buttonType", m_sButtonType);
	}

	public void DeserializeProperties(String xml) {
		// Each lookup starts in the text left by the previous hit, so the seven reads must follow
		// the write order above.
		m_nButtonId  = GetElementAsInt(xml, "buttonId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "buttonId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_nButtonLocation  = GetElementAsInt(xml, "buttonLocation"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "buttonLocation");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_sAddress = GetElement(xml, "address"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "address");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}		
		
		m_sLabel = GetElement(xml, "label"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "label");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}				
		
		// The false initial value is overwritten with whatever GetElementAsBool returns, including
		// when readOnly is absent.
		m_bReadOnly = GetElementAsBool(xml, "readOnly"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "readOnly");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_bTarget = GetElementAsBool(xml, "target"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "target");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		// If target was not found, buttonType is searched from wherever the last found element
		// ended, or from the start if none was found.
		m_sButtonType = GetElement(xml, "buttonType"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "buttonType");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
