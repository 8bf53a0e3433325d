/*
 * Application-category event reporting a button's id, LED state, icon, location and active flag.
 * SerializeProperties writes the five values as flat XML elements in a fixed order.
 * DeserializeProperties reads them back in that order, trimming a cursor string after each one it
 * finds so later lookups search only the rest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AuxLedStateUpdatedEvent extends BaseMessage {

	public AuxLedStateUpdatedEvent() {
		mCategory = MessageCategory.APPLICATION;
	}

	/**
	 * All four ints start at -1 and m_bActive starts at false; every value is written even when it
	 * is unset.
	 */
	public int m_nButtonId = -1;
	public int m_nButtonLEDState = -1;
	public int m_nButtonIcon = -1;
	public int m_nButtonLocation = -1;
	public boolean m_bActive = false;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		xmlOut.WriteElementString("buttonId", Integer.toString(m_nButtonId));
		xmlOut.WriteElementString("buttonLEDState", Integer.toString(m_nButtonLEDState));
		xmlOut.WriteElementString("buttonIcon", Integer.toString(m_nButtonIcon));
		xmlOut.WriteElementString("buttonLocation", Integer.toString(m_nButtonLocation));
		xmlOut.WriteElementString("active", Boolean.toString(m_bActive));
	}

	public void DeserializeProperties(String xml) {

		String xmlLeft = xml;
		
		// Each field is assigned from the lookup whether or not the element exists;
		// mLastElementFound only controls whether xmlLeft is advanced.
		m_nButtonId = GetElementAsInt(xmlLeft, "buttonId");
		if(mLastElementFound)
		{
			String elementName = "buttonId";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nButtonLEDState = GetElementAsInt(xmlLeft, "buttonLEDState");
		if(mLastElementFound)
		{
			String elementName = "buttonLEDState";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nButtonIcon = GetElementAsInt(xmlLeft, "buttonIcon");
		if(mLastElementFound)
		{
			String elementName = "buttonIcon";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nButtonLocation = GetElementAsInt(xmlLeft, "buttonLocation");
		if(mLastElementFound)
		{
			String elementName = "buttonLocation";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		// active is looked up last, in whatever text remains after buttonLocation, so it must come
		// after that element in the XML to be seen.
		m_bActive = GetElementAsBool(xmlLeft, "active");
		if(mLastElementFound)
		{
			String elementName = "active";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
	}
}
