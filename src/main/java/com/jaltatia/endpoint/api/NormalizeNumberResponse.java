/*
 * Returns a number in two forms, originalNumber followed by formattedNumber, both string elements
 * in the APPLICATION category. The reader trims the input past originalNumber before looking for
 * formattedNumber, so the writer must emit them in this order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//    -- Normalize local/internal numbers in Contacts
public class NormalizeNumberResponse extends BaseResponse {
	
	public String m_sOriginalNumber;
	
	public String m_sFormattedNumber;
	
	/** Constructor */
	public NormalizeNumberResponse() {mCategory = MessageCategory.APPLICATION; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("originalNumber", m_sOriginalNumber);
		xmlWriter.WriteElementString("formattedNumber", m_sFormattedNumber);		
	}

	public void DeserializeProperties(String xml) {
		
		m_sOriginalNumber = GetElement(xml, "originalNumber"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "originalNumber");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		// Searched only in the text after originalNumber when that element was found; otherwise
		// the whole input is searched.
		m_sFormattedNumber = GetElement(xml, "formattedNumber"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "formattedNumber");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
