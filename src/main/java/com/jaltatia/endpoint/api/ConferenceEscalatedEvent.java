/*
 * Carries a session-category notice with a conference id, a status code and a reason, and turns
 * them into XML and back. All three elements are written on every call. DeserializeProperties
 * reads them in the same order, cutting the string forward after each one it finds so the next
 * lookup starts after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceEscalatedEvent extends BaseMessage{
	
	public ConferenceEscalatedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	/**
      conference id to escalate
     
     */
	public int m_nConferenceId = -1;

	public int m_nStatusCode = -1;

	public String m_sReason;


	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 // All three elements are written unconditionally, in the order DeserializeProperties
		 // reads them, because the reader trims its input forward.
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));		 writer.WriteElementString("statusCode", Integer.toString(m_nStatusCode));		 writer.WriteElementString("reason",m_sReason );
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 // statusCode is searched for only in the text left after conferenceId.
		 this.m_nStatusCode = this.GetElementAsInt(strXml, "statusCode");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "statusCode");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 this.m_sReason = this.GetElement(strXml, "reason");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "reason");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
	}
}
