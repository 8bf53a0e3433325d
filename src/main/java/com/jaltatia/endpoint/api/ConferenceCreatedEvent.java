/*
 * Carries a session-category notice that a conference was created, and turns it into XML elements
 * and back. SerializeProperties writes scalar fields, then optional fields guarded by their
 * Specified flags, then nested Conference and LineAppearance objects inside wrapper elements.
 * DeserializeProperties reads the same elements in the same order, trimming its input string
 * forward after each element it finds. The Specified flags carry presence across a round trip: the
 * reader sets each one from whether its element was found, and the writer emits that element only
 * when the flag is true.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceCreatedEvent extends BaseMessage{
	
	/**
	 * Sets the session category after the base constructor runs, so every instance carries it
	 * without the caller having to set it.
	 */
	public ConferenceCreatedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	public int m_nConnectionId = -1;

	/**
	 * The flag, not the -1 value, decides whether connectionId is written; DeserializeProperties
	 * sets it from whether the element was present.
	 */
	public boolean m_bConnectionIdSpecified = false;

	public int m_nTargetId = -2;

	public String m_sConferenceServerURI;

	public boolean m_bConferenceServerURISpecified = false;

	public Conference m_Conference;

	/**
	 * Written with toString and read back with ConferenceParticipantType.fromString, so those two
	 * must agree on the text for a round trip to work; when null, the element is left out.
	 */
	public ConferenceParticipantType m_eConferenceParticipationMode;
	
	public LineAppearance m_LineAppearance;

	public boolean m_bOutgoing = true;

	public String m_sCallInfoHeader;

	public boolean m_bCallInfoHeaderSpecified = false;


	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 // conferenceId, targetId and outgoing are always written, while connectionId,
		 // conferenceServerURI and callInfoHeader go out only when their Specified flag is set.
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));		 if(m_bConnectionIdSpecified) writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		 writer.WriteElementString("targetId", Integer.toString(m_nTargetId));		 if(m_bConferenceServerURISpecified) writer.WriteElementString("conferenceServerURI",m_sConferenceServerURI );
		 // A null nested object writes no wrapper at all, so the reader finds no element and
		 // leaves the field null on a fresh instance.
		 if(m_Conference != null)
		 {
		 	writer.WriteStartElement("conference");
			m_Conference.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
		 if(m_eConferenceParticipationMode != null)
		 	 writer.WriteElementString("conferenceParticipationMode", m_eConferenceParticipationMode.toString());
		 
		 if(m_LineAppearance != null)
		 {
		 	writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
		 writer.WriteElementString("outgoing", Boolean.toString(m_bOutgoing));		 if(m_bCallInfoHeaderSpecified) writer.WriteElementString("callInfoHeader",m_sCallInfoHeader );
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 // Each read that finds its element cuts strXml just past the index FindLastIndexOfElement
		 // returns, so later lookups search only the remainder. The reads must therefore follow
		 // the write order, or an element that sits earlier in the text is cut away before it is
		 // looked for.
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 // Each Specified flag copies mLastElementFound right after its own lookup, before the
		 // next lookup overwrites it.
		 this.m_nConnectionId = this.GetElementAsInt(strXml, "connectionId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "connectionId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bConnectionIdSpecified = this.mLastElementFound;		 this.m_nTargetId = this.GetElementAsInt(strXml, "targetId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "targetId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 this.m_sConferenceServerURI = this.GetElement(strXml, "conferenceServerURI");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceServerURI");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bConferenceServerURISpecified = this.mLastElementFound;
		 if(true)
		 {
			// The nested text is passed whole to Conference.DeserializeProperties, and an object
			// is created only if the element exists and its content is not empty.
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
		 // The mode is parsed only when its element is found, so an absent element leaves the
		 // field null on a fresh instance.
		 String strModeXml = this.GetElement(strXml, "conferenceParticipationMode");		 if(this.mLastElementFound)		 {		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceParticipationMode");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}			 m_eConferenceParticipationMode = ConferenceParticipantType.fromString(strModeXml);		 }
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
		 this.m_bOutgoing = this.GetElementAsBool(strXml, "outgoing");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "outgoing");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 this.m_sCallInfoHeader = this.GetElement(strXml, "callInfoHeader");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "callInfoHeader");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bCallInfoHeaderSpecified = this.mLastElementFound;
	}
}
