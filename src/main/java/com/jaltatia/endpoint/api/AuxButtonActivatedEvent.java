/*
 * Application-category event carrying a button type string and a button location int. Both are
 * written as two XML elements and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AuxButtonActivatedEvent extends BaseMessage {

	public AuxButtonActivatedEvent() {
		mCategory = MessageCategory.APPLICATION;
	}

	public String m_sButtonType;
	/**
	 * -1 marks a location that was never set, and it is written as it is.
	 */
	public int m_nButtonLocation = -1;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		{
			xmlOut.WriteElementString("buttonType", m_sButtonType);
		}
		xmlOut.WriteElementString("buttonLocation", Integer.toString(m_nButtonLocation));
	}

	public void DeserializeProperties(String xml) {
		String xmlLeft = xml;
		
		m_sButtonType = GetElement(xmlLeft, "buttonType");
		if(mLastElementFound)
		{
			String elementName = "buttonType";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		// This lookup runs against the xmlLeft left after buttonType, so buttonLocation must
		// follow buttonType in the incoming XML.
		m_nButtonLocation = GetElementAsInt(xmlLeft, "buttonLocation");
		if(mLastElementFound)
		{
			String elementName = "buttonLocation";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
	}
}
