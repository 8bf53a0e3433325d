/*
 * Carries a session-category notice that pairs an old and a new ConferenceResource, each inside
 * its own wrapper element. Either wrapper is skipped when its object is null.
 * DeserializeProperties reads oldConference first, trims the string past it, then looks for
 * newConference in the remainder. That order matches the write order; a text with the two swapped
 * would lose the old resource to the trim.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceIdChangedEvent extends BaseMessage{
	
	public ConferenceIdChangedEvent(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public ConferenceResource m_OldConference;

	public ConferenceResource m_NewConference;


	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 // Nothing is written for a null resource, so the reader leaves the matching field null on
		 // a fresh instance.
		 if(m_OldConference != null)
		 {
		 	writer.WriteStartElement("oldConference");
			m_OldConference.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
		 if(m_NewConference != null)
		 {
		 	writer.WriteStartElement("newConference");
			m_NewConference.SerializeProperties(writer);
		 	writer.WriteEndElement();
		 }
		 
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 if(true)
		 {
			// Each resource is parsed by ConferenceResource.DeserializeProperties from the text
			// inside its wrapper, and only when that text is not empty.
			String strObjectXml = this.GetElement(strXml, "oldConference");
		 	
			if(this.mLastElementFound)
			{
			 	int nIndex = this.FindLastIndexOfElement(strXml, "oldConference");
			 	if(nIndex != -1)
			 	{
			 		nIndex++;
			 		strXml = strXml.substring(nIndex);
			 	}
			 	if(!strObjectXml.equals(""))
		 		{
		 			m_OldConference = new ConferenceResource();
			 		m_OldConference.DeserializeProperties(strObjectXml);
		 		}
			 }
		 }
		 if(true)
		 {
			// This lookup searches only the text left after oldConference, so newConference must
			// come after it in the input.
			String strObjectXml = this.GetElement(strXml, "newConference");
		 	
			if(this.mLastElementFound)
			{
			 	int nIndex = this.FindLastIndexOfElement(strXml, "newConference");
			 	if(nIndex != -1)
			 	{
			 		nIndex++;
			 		strXml = strXml.substring(nIndex);
			 	}
			 	if(!strObjectXml.equals(""))
		 		{
		 			m_NewConference = new ConferenceResource();
			 		m_NewConference.DeserializeProperties(strObjectXml);
		 		}
			 }
		 }
	    
	}
}
