/*
 * Session-category message that carries a conference id and an array of ConferenceParticipant
 * objects. Serialization nests each participant inside its own participants element, and
 * deserialization hands each nested body to a fresh ConferenceParticipant.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceParticipantEnteredEvent extends BaseMessage 
{
	
	public int m_nConferenceId = -1;
	public ConferenceParticipant[] m_Participants = null;
	
	public ConferenceParticipantEnteredEvent()
	{
		this.mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) 
	{
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId) );
		
		if (m_Participants != null)
		{
			for(ConferenceParticipant item : m_Participants)
			{
				// Null entries are skipped, so an array of p, null, q writes two participants
				// elements and reads back as an array of length 2.
				if(item != null)
				{
					writer.WriteStartElement("participants");
					item.SerializeProperties(writer); 
					writer.WriteEndElement();
				}
			}
		}
	}
	
	@Override
	public void DeserializeProperties(String sXml) 
	{
		m_nConferenceId = GetElementAsInt(sXml, "conferenceId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "conferenceId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		
        String[] participantsStrings = GetElements(sXml, "participants");                                           
        if (mLastElementFound)
        {
        	int nEndElementsIndex = FindLastIndexOfElementsList(sXml, "participants",0);
        	if (nEndElementsIndex != -1) { sXml = sXml.substring(nEndElementsIndex + 1); }

        	if (participantsStrings != null) 
        	{ 
        		// The array is rebuilt from scratch with one new ConferenceParticipant per matched
        		// element; if no participants element is found, m_Participants keeps its earlier
        		// value.
        		m_Participants = new ConferenceParticipant[participantsStrings.length]; 
        		for (int i = 0;i<participantsStrings.length;i++) 
        		{ 
        			m_Participants[i] = new ConferenceParticipant(); 
        			m_Participants[i].DeserializeProperties(participantsStrings[i]); 
        		} 
        	}
		} 
	}

}
