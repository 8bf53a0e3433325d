/*
 * Carries a session-category notice that a conference ended, and turns it into XML and back. The
 * notice holds an id, a missed flag, a cause, optional nested Conference and LineAppearance
 * objects and a sub-call id. There are no Specified flags here: every scalar element, including
 * cause and featureStatusSubCallID, is written on each call, and only the two nested objects are
 * skipped when null. DeserializeProperties reads the elements in write order from a string trimmed
 * forward after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceEndedEvent extends BaseMessage{
	
	public ConferenceEndedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	public boolean m_bMissed = false;

	public String m_sCause;
	
	public Conference m_Conference;

	public LineAppearance m_LineAppearance;

	public String m_sFeatureStatusSubCallID;


	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 // The three scalar elements are written in the order the reader looks for them.
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));		 writer.WriteElementString("missed", Boolean.toString(m_bMissed));		 writer.WriteElementString("cause",m_sCause );
		 if(m_Conference != null)
		 {
		 	writer.WriteStartElement("conference");
			m_Conference.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
		 if(m_LineAppearance != null)
		 {
		 	writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
		 writer.WriteElementString("featureStatusSubCallID",m_sFeatureStatusSubCallID );
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 this.m_bMissed = this.GetElementAsBool(strXml, "missed");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "missed");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 this.m_sCause = this.GetElement(strXml, "cause");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "cause");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 if(true)
		 {
			String strObjectXml = this.GetElement(strXml, "conference");
		 	
			if(this.mLastElementFound)
			{
			 	int nIndex = this.FindLastIndexOfElement(strXml, "conference");
			 	if(nIndex != -1)
			 	{
			 		nIndex++;
			 		strXml = strXml.substring(nIndex);
			 	}
			 	// An object is built only for a found element with non-empty content; otherwise
			 	// m_Conference keeps what it held, which is null on a fresh instance.
			 	if(!strObjectXml.equals(""))
		 		{
		 			m_Conference = new Conference();
			 		m_Conference.DeserializeProperties(strObjectXml);
		 		}
			 }
		 }
		 if(true)
		 {
			String strObjectXml = this.GetElement(strXml, "lineAppearance");
		 	
			if(this.mLastElementFound)
			{
			 	int nIndex = this.FindLastIndexOfElement(strXml, "lineAppearance");
			 	if(nIndex != -1)
			 	{
			 		nIndex++;
			 		strXml = strXml.substring(nIndex);
			 	}
			 	if(!strObjectXml.equals(""))
		 		{
		 			m_LineAppearance = new LineAppearance();
			 		m_LineAppearance.DeserializeProperties(strObjectXml);
		 		}
			 }
		 }
		 // featureStatusSubCallID is looked up last, after the nested objects, which matches its
		 // place as the last element written.
		 this.m_sFeatureStatusSubCallID = this.GetElement(strXml, "featureStatusSubCallID");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "featureStatusSubCallID");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
	}
}
