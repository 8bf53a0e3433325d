/*
 * Carries a session-category notice that a conference is on hold: its id, an optional nested
 * LineAppearance and three optional security booleans, each paired with a Specified flag.
 * SerializeProperties writes each boolean only when its flag is set. DeserializeProperties reads
 * the id, the nested object and the three booleans in write order, trimming the string forward
 * after each element it finds. It sets each flag from whether that element was present, so a false
 * value and an absent value stay distinct across a round trip.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceHeldEvent extends BaseMessage{
	
	public ConferenceHeldEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	public LineAppearance m_LineAppearance;

	/**
	 * The value alone cannot show whether audioSecure was sent; m_bAudioSecureSpecified records
	 * that, and the same pairing holds for the video and E2E fields.
	 */
	public boolean m_bAudioSecure = false;

	public boolean m_bAudioSecureSpecified = false;

	public boolean m_bVideoSecure = false;

	public boolean m_bVideoSecureSpecified = false;

	public boolean m_bE2ESecurityIndication = false;

	public boolean m_bE2ESecurityIndicationSpecified = false;

	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		 if(m_LineAppearance != null)
		 {
		 	writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 		 // Each security element goes out only when its Specified flag is true; for
		 		 // example, videoSecure = true with m_bVideoSecureSpecified = false writes
		 		 // nothing.
		 		 if(m_bAudioSecureSpecified) writer.WriteElementString("audioSecure", Boolean.toString(m_bAudioSecure));		 if(m_bVideoSecureSpecified) writer.WriteElementString("videoSecure", Boolean.toString(m_bVideoSecure));		 if(m_bE2ESecurityIndicationSpecified) writer.WriteElementString("E2ESecurityIndication", Boolean.toString(m_bE2ESecurityIndication));	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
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
		 		 // Each Specified flag is set from mLastElementFound just after its own lookup;
		 		 // the reads follow the write order because each found element cuts away the text
		 		 // before it.
		 		 this.m_bAudioSecure = this.GetElementAsBool(strXml, "audioSecure");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "audioSecure");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bAudioSecureSpecified = this.mLastElementFound; 		 this.m_bVideoSecure = this.GetElementAsBool(strXml, "videoSecure");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "videoSecure");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bVideoSecureSpecified = this.mLastElementFound; 		 this.m_bE2ESecurityIndication = this.GetElementAsBool(strXml, "E2ESecurityIndication");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "E2ESecurityIndication");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }		 m_bE2ESecurityIndicationSpecified = this.mLastElementFound; 	}
}
