/*
 * Sends one number string as a single number element under the APPLICATION message category,
 * written and read as plain element text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//    -- Normalize local/internal numbers in Contacts
public class NormalizeNumberRequest extends BaseRequest {
	/**
	 * Written as-is through WriteElementString, with no formatting or checks on this side.
	 */
	public String m_sNumber;
		
	/** Constructor */
	public NormalizeNumberRequest() {mCategory = MessageCategory.APPLICATION; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("number", m_sNumber);
	}

	public void DeserializeProperties(String xml) {
		
		m_sNumber = GetElement(xml, "number"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "number");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
