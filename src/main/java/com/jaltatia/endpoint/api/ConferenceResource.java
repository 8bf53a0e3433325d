/*
 * Holds the settings of one conference resource and converts them to and from XML element text.
 * SerializeProperties always writes the resource id, both conference URIs, both passwords and the
 * dialog identifier. It writes audioID, videoID and userGSID only when their Specified flag is
 * set, and state only when it is non-null. DeserializeProperties reads the elements in that same
 * order, cutting the body past each element it finds and setting each Specified flag from whether
 * its element was present, so the flags survive a round trip.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * ConferenceResource
 * Contains properties of a conference resource
 *
 */
public class ConferenceResource extends XMLObject
{
	public String m_sResourceID;

	public String m_sModeratorConferenceURI;
	public String m_sParticipantConferenceURI;
	public String m_sModeratorPassword;
	public String m_sParticipantPassword;
	public String m_sAudioID;
	/**
	 * Gates whether m_sAudioID is written. Deserialization sets it, but code that assigns
	 * m_sAudioID directly must also set this flag or the value is dropped on serialization.
	 */
	public boolean m_bAudioIDSpecified;
	public String m_sVideoID;
	public boolean m_bVideoIDSpecified;
	public String m_sUserGSID;
	public boolean m_bUserGSIDSpecified;
	/**
	 * Left null by the constructor, in which case no state element is written.
	 */
	public ConferenceResourceState m_eState;
	/**
	 * Defaults to -1 and is always serialized, so an unassigned identifier is sent as "-1".
	 */
	public int m_nDialogIdentifier;

	public ConferenceResource()
	{
		super();
		m_bAudioIDSpecified = false;
		m_bVideoIDSpecified = false;
		m_bUserGSIDSpecified = false;

		m_nDialogIdentifier = -1;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("resourceID", m_sResourceID);
		writer.WriteElementString("moderatorConferenceURI", m_sModeratorConferenceURI);
		writer.WriteElementString("participantConferenceURI", m_sParticipantConferenceURI);
		writer.WriteElementString("moderatorPassword", m_sModeratorPassword);
		writer.WriteElementString("participantPassword", m_sParticipantPassword);
		if (m_bAudioIDSpecified)
			writer.WriteElementString("audioID", m_sAudioID);
		if (m_bVideoIDSpecified)
			writer.WriteElementString("videoID", m_sVideoID);
		if (m_bUserGSIDSpecified)
			writer.WriteElementString("userGSID", m_sUserGSID);
		if (m_eState != null)
			writer.WriteElementString("state", m_eState.toString());
		writer.WriteElementString("dialogIdentifier", Integer.toString(m_nDialogIdentifier));
	}

	public void DeserializeProperties(String body)
	{
		m_sResourceID = GetElement(body, "resourceID");
		// Once an element is found, everything up to just past the index FindLastIndexOfElement
		// returns is dropped, so each later lookup searches only the remaining text. An element
		// placed ahead of one already read is therefore not found, and elements must arrive in the
		// order read here.
		if (mLastElementFound)
		{
			int nLastResourceIDIndex = FindLastIndexOfElement(body, "resourceID");
			if (nLastResourceIDIndex != -1)
				body = body.substring(nLastResourceIDIndex + 1);
		}
		m_sModeratorConferenceURI = GetElement(body, "moderatorConferenceURI");
		if (mLastElementFound)
		{
			int nLastModeratorConferenceURIIndex = FindLastIndexOfElement(body, "moderatorConferenceURI");
			if (nLastModeratorConferenceURIIndex != -1)
				body = body.substring(nLastModeratorConferenceURIIndex + 1);
		}
		m_sParticipantConferenceURI = GetElement(body, "participantConferenceURI");
		if (mLastElementFound)
		{
			int nLastParticipantConferenceURIIndex = FindLastIndexOfElement(body, "participantConferenceURI");
			if (nLastParticipantConferenceURIIndex != -1)
				body = body.substring(nLastParticipantConferenceURIIndex + 1);
		}
		m_sModeratorPassword = GetElement(body, "moderatorPassword");
		if (mLastElementFound)
		{
			int nLastModeratorPasswordIndex = FindLastIndexOfElement(body, "moderatorPassword");
			if (nLastModeratorPasswordIndex != -1)
				body = body.substring(nLastModeratorPasswordIndex + 1);
		}
		m_sParticipantPassword = GetElement(body, "participantPassword");
		if (mLastElementFound)
		{
			int nLastParticipantPasswordIndex = FindLastIndexOfElement(body, "participantPassword");
			if (nLastParticipantPasswordIndex != -1)
				body = body.substring(nLastParticipantPasswordIndex + 1);
		}
		m_sAudioID = GetElement(body, "audioID");
		if (mLastElementFound)
		{
			int nLastAudioIDIndex = FindLastIndexOfElement(body, "audioID");
			if (nLastAudioIDIndex != -1)
				body = body.substring(nLastAudioIDIndex + 1);
		}
		// Recorded right after the audioID lookup, because the code treats mLastElementFound as
		// the outcome of the latest lookup and the videoID lookup comes next.
		m_bAudioIDSpecified = mLastElementFound;

		m_sVideoID = GetElement(body, "videoID");
		if (mLastElementFound)
		{
			int nLastVideoIDIndex = FindLastIndexOfElement(body, "videoID");
			if (nLastVideoIDIndex != -1)
				body = body.substring(nLastVideoIDIndex + 1);
		}
		m_bVideoIDSpecified = mLastElementFound;
		
		m_sUserGSID = GetElement(body, "userGSID");
		if (mLastElementFound)
		{
			int nLastUserGSIDIndex = FindLastIndexOfElement(body, "userGSID");
			if (nLastUserGSIDIndex != -1)
				body = body.substring(nLastUserGSIDIndex + 1);
		}
		m_bUserGSIDSpecified = mLastElementFound;
		
		String state = GetElement(body, "state");
		if (mLastElementFound)
		{
			int nLastStateIndex = FindLastIndexOfElement(body, "state");
			if (nLastStateIndex != -1)
				body = body.substring(nLastStateIndex + 1);
			// State text that matches no known value becomes UNDEFINED rather than leaving
			// m_eState null, while a missing state element leaves the field unchanged.
			m_eState = ConferenceResourceState.fromString(state);
		}
		m_nDialogIdentifier = GetElementAsInt(body, "dialogIdentifier");
		if (mLastElementFound)
		{
			int nLastDialogIdentifierIndex = FindLastIndexOfElement(body, "dialogIdentifier");
			if (nLastDialogIdentifierIndex != -1)
				body = body.substring(nLastDialogIdentifierIndex + 1);
		}
	}
}
