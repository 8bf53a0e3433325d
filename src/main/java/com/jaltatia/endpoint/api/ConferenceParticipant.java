/*
 * Holds one conference participant's properties as public fields and turns them into XML and back
 * through the XMLObject hooks SerializeProperties and DeserializeProperties. Most values are
 * paired with a boolean Specified flag. Serialization writes an element only when its flag is set,
 * and deserialization sets each flag from whether the element was found, so a round trip keeps
 * absent values absent. localUser and startTime have no flag and are always written, and
 * participationState uses null in place of a flag. Deserialization reads the elements in the same
 * fixed order that serialization writes them and cuts the input after each match, so the two lists
 * must be changed together.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Callers read and write the fields directly, and nothing checks that a value and its flag agree:
 * setting a value without setting its flag leaves it out of the XML.
 */
public class ConferenceParticipant extends XMLObject
{
	/** 
	 * The URI of the conference
	 * 
	 */
	public String m_sConferenceURI = null; 
	/**
	 * Set this to true along with m_sConferenceURI to have conferenceURI written; while it stays
	 * false, SerializeProperties ignores the value even when it is non-null.
	 */
	public boolean m_bConferenceURISpecified = false;
	
	/**
	 * Written as conferenceBridgeId. BridgeConferenceId below uses the same words in another order
	 * and starts with a capital letter, so the two tags must not be swapped in either method.
	 */
	public String m_sConferenceBridgeId = null; 
	public boolean m_bConferenceBridgeIdSpecified = false;
	
	/** 
	 * The conference id 
	 * 
	 */
	public String m_sBridgeConferenceId = null; 
	/**
	 * The tag for this value is BridgeConferenceId with a capital B, while
	 * ConferenceParticipantExitedEvent writes and reads bridgeConferenceId, so the two classes do
	 * not share this tag.
	 */
	public boolean m_bBridgeConferenceIdSpecified = false;
	
	/** 
	 * The user identifier in the conference bridge 
	 * 
	 */
	public String m_sParticipantId = null; 
	public boolean m_bParticipantIdSpecified = false;
	
	/** 
	 * The user identifier of the participant 
	 * 
	 */
	public String m_sParticipantUserId = null; 
	public boolean m_bParticipantUserIdSpecified = false;
	
	/** 
	 * The name of the user that joins the conference 
	 * 
	 */
	public String m_sParticipantName = null; 
	public boolean m_bParticipantNameSpecified = false;

	/** 
	 * The gsid of the endpoint that joins the conference 
	 * 
	 */
	public String m_sEndpointGsid = null; 
	public boolean m_bEndpointGsidSpecified = false;
	
	/** 
	 * The CA gsid of the participant that joins the conference 
	 * 
	 */
	public String m_sCAGsid = null; 
	public boolean m_bCAGsidSpecified = false;
	
	/** 
	 * The address of the user that joins the conference 
	 * 
	 */
	public String m_sParticipantAddress = null; 
	public boolean m_bParticipantAddressSpecified = false;
	
	/** 
	 * The DNIS of the user that joins the conference 
	 * 
	 */
	public String m_sParticipantDnis = null; 
	public boolean m_bParticipantDnisSpecified = false;
	
	/** 
	 * The company of the user that joins the conference
	 * 
	 */
	public String m_sParticipantCompany = null; 
	public boolean m_bParticipantCompanySpecified = false;
	
	/** 
	 * The time the user entered the conference
	 * 
	 */
	public long m_nParticipantDateEntered = -1; 
	/**
	 * The entry time is stored as a long starting at -1 and is written with Long.toString, so a
	 * value of 1500 becomes the text 1500; the flag, not the -1, decides whether it is written.
	 */
	public boolean m_bParticipantDateEnteredSpecified = false;
	
	/** 
	 * The bridge number dialed by the user that joins the conference 
	 * 
	 */
	public String m_sParticipantBridgeDialedNumber = null; 
	public boolean m_bParticipantBridgeDialedNumberSpecified = false;
	
	/**
	 * True if participant is a moderator, false if it is not. 
	 * 
	 */
	public boolean m_bParticipantModerator = false; 
	/**
	 * When set, the moderator value is written as true or false through Boolean.toString, so false
	 * is still sent and stays distinct from an absent element.
	 */
	public boolean m_bParticipantModeratorSpecified = false;

	/**
	 * True if this is the local user, false if it is a remote user 
	 * 
	 */
	public boolean m_bLocalUser = false; 

	/**
	 * True if the participant is muted.
	 * 
	 */
	public boolean m_bParticipantMuted = false;
	/**
	 * m_bLocalUser just above has no such flag: it is always written as localUser, so an instance
	 * that never set it still sends false.
	 */
	public boolean m_bParticipantMutedSpecified = false;
	
	/**
	 * True if the participant is on hold.
	 * 
	 */
	public boolean m_bParticipantOnHold = false; 
	public boolean m_bParticipantOnHoldSpecified = false;
	
	/**
	 * True if participant has video, false if it does not. 
	 * 
	 */
	public boolean m_bParticipantHasVideo = false; 
	public boolean m_bParticipantHasVideoSpecified = false;
	
	/**
	 * True if the participant is self-muted. 
	 * 
	 */
	public boolean m_bParticipantSelfMuted = false; 
	public boolean m_bParticipantSelfMutedSpecified = false;

	/**
	 * The video identifier of the participant in the conference.
	 * 
	 */
	public long m_nParticipantVideoId = -1; 
	/**
	 * Video and audio ids default to -1 like the other long fields; their flags, not their values,
	 * decide whether participantVideoId and participantAudioId appear.
	 */
	public boolean m_bParticipantVideoIdSpecified = false;
	
	
	/**
	 * The audio identifier of the participant in the conference.
	 * 
	 */
	public long m_nParticipantAudioId = -1; 
	public boolean m_bParticipantAudioIdSpecified = false;
	
	/**
	 * True if the participant is talking.
	 * 
	 */
	public boolean m_bParticipantTalking = false; 
	public boolean m_bParticipantTalkingSpecified = false;
	
	/** 
	 * The participationState.
	 * 
	 */
	public ConferenceParticipationState m_eParticipationState = null; 
	
	
	
	/**
	 * This field has no flag, so startTime is always written and an instance never given a start
	 * time sends -1. On read, the field takes whatever the long lookup returns, even when the
	 * element is missing.
	 */
	public long m_nStartTime = -1; 
	
	public String m_sRole = null; 
	/**
	 * ConferenceParticipantType maps the texts participant and moderator, but this field keeps the
	 * raw string, and nothing here converts it.
	 */
	public boolean m_bRoleSpecified = false;

	/**
	 * True if active for application sharing 
	 * 
	 */
	public boolean m_bApplicationActived = false; 
	/**
	 * The element name ApplicationActived starts with a capital A and must be spelled the same way
	 * in both methods.
	 */
	public boolean m_bApplicationActivedSpecified = false;
	
	/**
	 * True if participant video is muted 
	 * 
	 */
	public boolean m_bParticipantVideoMuted = false; 
	public boolean m_bParticipantVideoMutedSpecified = false;
	
	/**
	 * Writes one child element per set field, in a fixed order that DeserializeProperties relies
	 * on. It writes no enclosing element of its own; ConferenceParticipantEnteredEvent wraps each
	 * call in a participants element.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) 
	{
		if (this.m_bConferenceURISpecified)
		{
			writer.WriteElementString("conferenceURI", m_sConferenceURI );
		}
		
		if (this.m_bConferenceBridgeIdSpecified)
		{
			writer.WriteElementString("conferenceBridgeId", m_sConferenceBridgeId );
		}
		
		if (this.m_bBridgeConferenceIdSpecified)
		{
			writer.WriteElementString("BridgeConferenceId", m_sBridgeConferenceId );
		}
		
		if (this.m_bParticipantIdSpecified)
		{
			writer.WriteElementString("participantId", m_sParticipantId );
		}
		
		if (this.m_bParticipantUserIdSpecified)
		{
			writer.WriteElementString("participantUserId", m_sParticipantUserId );
		}
		
		if (this.m_bParticipantNameSpecified)
		{
			writer.WriteElementString("participantName", m_sParticipantName );
		}
		
		if (this.m_bEndpointGsidSpecified)
		{
			writer.WriteElementString("endpointGsid", m_sEndpointGsid );
		}
		
		if (this.m_bCAGsidSpecified)
		{
			writer.WriteElementString("CAGsid", m_sCAGsid );
		}
		
		if (this.m_bParticipantAddressSpecified)
		{
			writer.WriteElementString("participantAddress", m_sParticipantAddress );
		}
		
		if (this.m_bParticipantDnisSpecified)
		{
			writer.WriteElementString("participantDnis", m_sParticipantDnis );
		}
		
		if (this.m_bParticipantCompanySpecified)
		{
			writer.WriteElementString("participantCompany", m_sParticipantCompany );
		}
		
		if (this.m_bParticipantDateEnteredSpecified)
		{
			writer.WriteElementString("participantDateEntered", Long.toString(m_nParticipantDateEntered) );
		}
		
		if (this.m_bParticipantBridgeDialedNumberSpecified)
		{
			writer.WriteElementString("participantBridgeDialedNumber", m_sParticipantBridgeDialedNumber );
		}
		
		if (this.m_bParticipantModeratorSpecified)
		{
			writer.WriteElementString("participantModerator", Boolean.toString(m_bParticipantModerator) );
		}
		
		// Written between participantModerator and participantMuted. DeserializeProperties reads
		// localUser at the same point, which the input trimming requires.
		writer.WriteElementString("localUser", Boolean.toString(m_bLocalUser));
		
	
		if (this.m_bParticipantMutedSpecified)
		{
			writer.WriteElementString("participantMuted", Boolean.toString(m_bParticipantMuted));
		}
		
		if (this.m_bParticipantOnHoldSpecified)
		{
			writer.WriteElementString("participantOnHold", Boolean.toString(m_bParticipantOnHold));
		}
		
		if (this.m_bParticipantHasVideoSpecified)
		{
			writer.WriteElementString("participantHasVideo", Boolean.toString(m_bParticipantHasVideo) );
		}
		
		if (this.m_bParticipantSelfMutedSpecified)
		{
			writer.WriteElementString("participantSelfMuted", Boolean.toString(m_bParticipantSelfMuted) );
		}
		
		if (this.m_bParticipantVideoIdSpecified)
		{
			writer.WriteElementString("participantVideoId", Long.toString(m_nParticipantVideoId) );
		}
		
		if (this.m_bParticipantAudioIdSpecified)
		{
			writer.WriteElementString("participantAudioId", Long.toString(m_nParticipantAudioId) );
		}
		
		if (this.m_bParticipantTalkingSpecified)
		{
			writer.WriteElementString("participantTalking", Boolean.toString(m_bParticipantTalking) );
		}
		
		// participationState has no flag: a null state is skipped, and any other state is written
		// through its toString.
		if (m_eParticipationState != null)
		{
			writer.WriteElementString("participationState", m_eParticipationState.toString() );
		}
		
		writer.WriteElementString("startTime", Long.toString(m_nStartTime));
		
		if (this.m_bRoleSpecified)
		{
			writer.WriteElementString("role", m_sRole);
		}
		
		if (this.m_bApplicationActivedSpecified)
		{
			writer.WriteElementString("ApplicationActived", Boolean.toString(m_bApplicationActived));
		}
		
		if (this.m_bParticipantVideoMutedSpecified)
		{
			writer.WriteElementString("participantVideoMuted", Boolean.toString(m_bParticipantVideoMuted) );
		}
		
	}

	/**
	 * Reads each field in the order SerializeProperties writes them. Each lookup sets
	 * mLastElementFound, which the next line reads. When an element is found, the input is cut to
	 * the text after the index that FindLastIndexOfElement returns, so later lookups search only
	 * what follows. An element placed before one that has already matched is then no longer seen:
	 * if startTime came before participantName, reading participantName would cut it away, and
	 * m_nStartTime would come from a lookup that cannot find it.
	 */
	@Override
	public void DeserializeProperties(String sXml) 
	{
		m_sConferenceURI = GetElement(sXml, "conferenceURI"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "conferenceURI");
			// The +1 moves the next search past the returned index, and the -1 check keeps the
			// input whole when the end cannot be located.
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		// Each flag is taken from mLastElementFound as the lookups above left it, so a missing
		// element sets the flag to false even on an instance that was deserialized before.
		m_bConferenceURISpecified = mLastElementFound;
		
		m_sConferenceBridgeId = GetElement(sXml, "conferenceBridgeId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "conferenceBridgeId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bConferenceBridgeIdSpecified = mLastElementFound;
		
		m_sBridgeConferenceId = GetElement(sXml, "BridgeConferenceId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "BridgeConferenceId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bBridgeConferenceIdSpecified = mLastElementFound;
		
		
		m_sParticipantId = GetElement(sXml, "participantId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantIdSpecified = mLastElementFound;
		
		m_sParticipantUserId = GetElement(sXml, "participantUserId"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantUserId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantUserIdSpecified = mLastElementFound;
		
		m_sParticipantName = GetElement(sXml, "participantName"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantName");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantNameSpecified = mLastElementFound;
		
		m_sEndpointGsid = GetElement(sXml, "endpointGsid"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "endpointGsid");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bEndpointGsidSpecified = mLastElementFound;
		
		
		m_sCAGsid = GetElement(sXml, "CAGsid"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "CAGsid");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bCAGsidSpecified = mLastElementFound;
		
		m_sParticipantAddress = GetElement(sXml, "participantAddress"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantAddress");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantAddressSpecified = mLastElementFound;
		
		m_sParticipantDnis = GetElement(sXml, "participantDnis"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantDnis");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantDnisSpecified = mLastElementFound;
		
		m_sParticipantCompany = GetElement(sXml, "participantCompany"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantCompany");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantCompanySpecified = mLastElementFound;
		
		
		// Long and bool lookups assign the field whether or not the element exists, so only the
		// Specified flag tells a value that was read apart from a fallback.
		m_nParticipantDateEntered = GetElementAsLong(sXml, "participantDateEntered");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantDateEntered");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantDateEnteredSpecified = mLastElementFound;
		
		m_sParticipantBridgeDialedNumber = GetElement(sXml, "participantBridgeDialedNumber"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantBridgeDialedNumber");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		m_bParticipantBridgeDialedNumberSpecified = mLastElementFound;
		
		
		m_bParticipantModerator = GetElementAsBool(sXml, "participantModerator");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantModerator");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantModeratorSpecified = mLastElementFound;
		
		// localUser has no flag to record that it was absent, so m_bLocalUser takes whatever the
		// bool lookup returns when the element is missing.
		m_bLocalUser = GetElementAsBool(sXml, "localUser");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "localUser");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		
		m_bParticipantMuted = GetElementAsBool(sXml, "participantMuted");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantMuted");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantMutedSpecified = mLastElementFound;
		
		m_bParticipantOnHold = GetElementAsBool(sXml, "participantOnHold");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantOnHold");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantOnHoldSpecified = mLastElementFound;
		
		m_bParticipantHasVideo = GetElementAsBool(sXml, "participantHasVideo");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantHasVideo");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantHasVideoSpecified = mLastElementFound;
		
		m_bParticipantSelfMuted = GetElementAsBool(sXml, "participantSelfMuted");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantSelfMuted");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantSelfMutedSpecified = mLastElementFound;
		
		m_nParticipantVideoId = GetElementAsLong(sXml, "participantVideoId");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantVideoId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantVideoIdSpecified = mLastElementFound;
		
		m_nParticipantAudioId = GetElementAsLong(sXml, "participantAudioId");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantAudioId");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantAudioIdSpecified = mLastElementFound;
		
		m_bParticipantTalking = GetElementAsBool(sXml, "participantTalking");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantTalking");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bParticipantTalkingSpecified = mLastElementFound;
		
		// The state text is held in a local and converted only when the element is found, so a
		// missing participationState leaves m_eParticipationState unchanged instead of setting it
		// to null.
		String sParticipationState = GetElement(sXml, "participationState"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participationState");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
			
			// The conversion comes after the input is cut, which does no harm because
			// sParticipationState already holds the matched text.
			m_eParticipationState = ConferenceParticipationState.fromString(sParticipationState);
		} 
		
		
		m_nStartTime = GetElementAsLong(sXml, "startTime");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "startTime");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		
		m_sRole = GetElement(sXml, "role"); 
		if (mLastElementFound) 
		{ 
			int nEndElementIndex = FindLastIndexOfElement(sXml, "role");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); } 
		} 
		this.m_bRoleSpecified = mLastElementFound;
		
		m_bApplicationActived = GetElementAsBool(sXml, "ApplicationActived");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "ApplicationActived");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		m_bApplicationActivedSpecified = mLastElementFound;
		
		m_bParticipantVideoMuted = GetElementAsBool(sXml, "participantVideoMuted");
		if (mLastElementFound) 
		{
			int nEndElementIndex = FindLastIndexOfElement(sXml, "participantVideoMuted");
			if (nEndElementIndex != -1) { sXml = sXml.substring(nEndElementIndex + 1); }
		} 
		// This is the last field read. A new element has to go at matching positions here and in
		// SerializeProperties to keep the two orders in step.
		m_bParticipantVideoMutedSpecified = mLastElementFound;
	}

}
