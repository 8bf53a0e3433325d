/*
 * Reports a login status with a reason string, an integer status code and a display name, in the
 * CONFIGURATION category. The writer emits reason, statusCode and displayName in that order, with
 * the status code as a decimal string. The reader takes them back in the same order, trimming its
 * input past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields in the OneXPortalLoginStatus Event. */
public class OneXPortalLoginStatusEvent extends BaseMessage {
	/** Reason specifying the relevance */
	public String m_sReason;
	
	/** Status Code */
	public int m_nStatusCode = -1;

	/** User Display Name */
	public String m_sDisplayName;

	/** Constructor */
	public OneXPortalLoginStatusEvent() { mCategory = MessageCategory.CONFIGURATION; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("reason", m_sReason);
		// An unset status code is written as "-1", taken from the field's initial value.
		xmlWriter.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
		xmlWriter.WriteElementString("displayName", m_sDisplayName);
	}

	public void DeserializeProperties(String xml) {
		m_sReason = GetElement(xml, "reason"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "reason");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}

		// If reason was missing, statusCode is searched from the start of the input.
		m_nStatusCode = GetElementAsInt(xml, "statusCode"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "statusCode");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		m_sDisplayName = GetElement(xml, "displayName"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "displayName");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
