/*
 * Session-category message that carries a conference id, repeated participantIds and
 * participantAddresses elements, and an optional timestamp and bridge ids, each with its own
 * Specified flag. DeserializeProperties reads these in the same order that SerializeProperties
 * writes them and cuts the input after each match, so the lists and the single elements must keep
 * that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceParticipantExitedEvent extends BaseMessage 
{

	/**
	 * Always written, so -1 is sent when no id was set.
	 */
	public int m_nConferenceId = -1;
	
	/**
	 * The timestamp stays text; neither method parses it or checks its format.
	 */
	public String m_sTimestamp = null;
	public boolean m_bTimestampSpecified = false;
	
	/**
	 * The tag here is bridgeConferenceId with a lower-case b, unlike the BridgeConferenceId tag in
	 * ConferenceParticipant.
	 */
	public String m_sBridgeConferenceId = null; 
	public boolean m_bBridgeConferenceIdSpecified = false;
	
	public String m_sConferenceBridgeId = null; 
	public boolean m_bConferenceBridgeIdSpecified = false;
	
	public String[] m_sParticipantIds = null;
	/**
	 * Ids and addresses are separate arrays, each written and read on its own. Nulls are dropped
	 * per array, so ids a, null, c with addresses x, y, z come back as a, c and x, y, z, and the
	 * index positions no longer line up.
	 */
	public String[] m_sParticipantAddresses = null;
	
	public ConferenceParticipantExitedEvent()
	{
		this.mCategory = MessageCategory.SESSION;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) 
	{
		writer.WriteElementString("conferenceId", Integer.toString(this.m_nConferenceId) );
		
		if(this.m_sParticipantIds != null)
		{
			for(String item : this.m_sParticipantIds)
			{
				if(item!= null)
				{
					writer.WriteElementString("participantIds", item);
				}
			}
		}
		
		if(this.m_sParticipantAddresses != null)
		{
			for(String item : this.m_sParticipantAddresses)
			{
				if(item!= null)
				{
					writer.WriteElementString("participantAddresses", item);
				}
			}
		}
		
		if (this.m_bTimestampSpecified)
		{
			writer.WriteElementString("timestamp", this.m_sTimestamp );
		}
		
		if (this.m_bBridgeConferenceIdSpecified)
		{
			writer.WriteElementString("bridgeConferenceId", this.m_sBridgeConferenceId );
		}
		
		if (this.m_bConferenceBridgeIdSpecified)
		{
			writer.WriteElementString("conferenceBridgeId", this.m_sConferenceBridgeId );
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
		
		String[] participantIdsList = GetElements(sXml, "participantIds"); 
		if (mLastElementFound) 
		{ 
			// The end of the list is found with FindLastIndexOfElementsList and the input is cut
			// after it, so addresses and the later elements are searched only in the text after
			// the last participantIds.
			int nEndElementsIndex = FindLastIndexOfElementsList(sXml, "participantIds",0);
        	if (nEndElementsIndex != -1) { sXml = sXml.substring(nEndElementsIndex + 1); }
			if(participantIdsList != null)
			{
				// Copies the matched strings into a new array of the same length; when the element
				// is missing, the field keeps its earlier value.
				m_sParticipantIds = new String[participantIdsList.length];
				for(int i = 0; i < participantIdsList.length; i++)
				{
					m_sParticipantIds[i] = participantIdsList[i];
				}
			}
		} 
		
		String[] participantAddressesList = GetElements(sXml, "participantAddresses"); 
		if (mLastElementFound) 
		{ 
			int nEndElementsIndex = FindLastIndexOfElementsList(sXml, "participantAddresses",0);
        	if (nEndElementsIndex != -1) { sXml = sXml.substring(nEndElementsIndex + 1); }
			if(participantAddressesList != null)
			{
				m_sParticipantAddresses = new String[participantAddressesList.length];
				for(int i = 0; i < participantAddressesList.length; i++)
				{
					m_sParticipantAddresses[i] = participantAddressesList[i];
				}
			}
		} 
		
		m_sTimestamp = GetElement(sXml, "timestamp"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "timestamp");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bTimestampSpecified = mLastElementFound;
		
		m_sBridgeConferenceId = GetElement(sXml, "bridgeConferenceId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "bridgeConferenceId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bBridgeConferenceIdSpecified = mLastElementFound;
		
		m_sConferenceBridgeId = GetElement(sXml, "conferenceBridgeId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "conferenceBridgeId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bConferenceBridgeIdSpecified = mLastElementFound;
	}

}
