/*
 * Carries a session-category notice that a conference is established: an id, an optional
 * connection id and an optional nested LineAppearance. SerializeProperties writes connectionId
 * only when m_bConnectionIdSpecified is true, and writes the lineAppearance wrapper only when the
 * object is not null. DeserializeProperties reads the elements in that same order, trimming the
 * string forward after each found element. It sets the Specified flag from whether connectionId
 * was present, so a round trip keeps an absent connection id absent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceEstablishedEvent extends BaseMessage{
	
	public ConferenceEstablishedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	public int m_nConnectionId = -1;

	/**
	 * Decides whether connectionId is written at all; the -1 default alone does not mark it
	 * absent.
	 */
	public boolean m_bConnectionIdSpecified = false;

	public LineAppearance m_LineAppearance;

	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));		 if(m_bConnectionIdSpecified) writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		 if(m_LineAppearance != null)
		 {
		 	writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 // The flag is set from mLastElementFound right after this lookup, before the
		 // lineAppearance lookup changes it.
		 this.m_nConnectionId = this.GetElementAsInt(strXml, "connectionId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "connectionId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bConnectionIdSpecified = this.mLastElementFound;
		 if(true)
		 {
			// The nested text is given to LineAppearance.DeserializeProperties, and an object is
			// created only when the element is found with non-empty content.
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
		 
	}
}
