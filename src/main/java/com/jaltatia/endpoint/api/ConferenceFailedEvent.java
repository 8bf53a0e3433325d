/*
 * Carries a session-category notice that a conference failed: its id and an optional nested
 * Conference. conferenceId is always written, and the conference wrapper is written only when the
 * object is not null. DeserializeProperties reads the id, trims the string past it, then looks for
 * the conference element in the remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceFailedEvent extends BaseMessage{
	
	public ConferenceFailedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	public Conference m_Conference;

	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		 if(m_Conference != null)
		 {
		 	writer.WriteStartElement("conference");
			m_Conference.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 if(true)
		 {
			// A Conference is built only for a found element with non-empty content, so a missing
			// or empty element leaves m_Conference null on a fresh instance.
			String strObjectXml = this.GetElement(strXml, "conference");
		 	
			if(this.mLastElementFound)
			{
			 	int nIndex = this.FindLastIndexOfElement(strXml, "conference");
			 	if(nIndex != -1)
			 	{
			 		nIndex++;
			 		strXml = strXml.substring(nIndex);
			 	}
			 	if(!strObjectXml.equals(""))
		 		{
		 			m_Conference = new Conference();
			 		m_Conference.DeserializeProperties(strObjectXml);
		 		}
			 }
		 }
		 
	}
}
