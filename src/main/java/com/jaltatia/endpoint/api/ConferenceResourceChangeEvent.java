/*
 * Session-category message carrying up to seven optional conference resource attributes: server
 * name, display name, two bridge numbers, and moderator, participant and PIN codes. Each value is
 * paired with a Specified flag. SerializeProperties writes only flagged values in a fixed order,
 * and DeserializeProperties reads them back in that same order, setting every flag from whether
 * its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * ConferenceResourceChangeEvent
 * Carries conference resource attributes; only the specified ones are serialized.
 */
public class ConferenceResourceChangeEvent extends BaseMessage
{
	public String m_sServerName;
	/**
	 * Every value field here has such a flag, all false after construction, so assigning a value
	 * without setting its flag means it is never serialized.
	 */
	public boolean m_bServerNameSpecified;

	public String m_sDisplayName;
	public boolean m_bDisplayNameSpecified;

	public String m_sPrimaryBridgeNumber;
	public boolean m_bPrimaryBridgeNumberSpecified;

	public String m_sSecondaryBridgeNumber;
	public boolean m_bSecondaryBridgeNumberSpecified;

	public String m_sModeratorCode;
	public boolean m_bModeratorCodeSpecified;

	public String m_sParticipantCode;
	public boolean m_bParticipantCodeSpecified;

	public String m_sPinCode;
	public boolean m_bPinCodeSpecified;

	public ConferenceResourceChangeEvent()
	{
		super();
		m_bServerNameSpecified = false;
		m_bDisplayNameSpecified = false;
		m_bPrimaryBridgeNumberSpecified = false;
		m_bSecondaryBridgeNumberSpecified = false;
		m_bModeratorCodeSpecified = false;
		m_bParticipantCodeSpecified = false;
		m_bPinCodeSpecified = false;

		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element order matches the read order in DeserializeProperties, which depends on it
		// because it discards the text behind each element it finds.
		if (m_bServerNameSpecified)
			writer.WriteElementString("serverName", m_sServerName);
		if (m_bDisplayNameSpecified)
			writer.WriteElementString("displayName", m_sDisplayName);
		if (m_bPrimaryBridgeNumberSpecified)
			writer.WriteElementString("primaryBridgeNumber", m_sPrimaryBridgeNumber);
		if (m_bSecondaryBridgeNumberSpecified)
			writer.WriteElementString("secondaryBridgeNumber", m_sSecondaryBridgeNumber);
		if (m_bModeratorCodeSpecified)
			writer.WriteElementString("moderatorCode", m_sModeratorCode);
		if (m_bParticipantCodeSpecified)
			writer.WriteElementString("participantCode", m_sParticipantCode);
		if (m_bPinCodeSpecified)
			writer.WriteElementString("pinCode", m_sPinCode);
	}

	/**
	 * For example, a body holding only displayName and pinCode leaves five flags false and sets
	 * those two true, so re-serializing writes just those two elements.
	 */
	public void DeserializeProperties(String body)
	{
		m_sServerName = GetElement(body, "serverName");
		// Cutting the body past the found serverName keeps the later lookups from scanning text
		// already consumed, so an element placed before one already read is not found.
		if (mLastElementFound)
		{
			int nLastIndexServerName = FindLastIndexOfElement(body, "serverName");
			if (nLastIndexServerName != -1)
				body = body.substring(nLastIndexServerName + 1);
		}
		// Taken before the displayName lookup, since each flag must reflect its own element's
		// lookup as reported in mLastElementFound.
		m_bServerNameSpecified = mLastElementFound;
		
		m_sDisplayName = GetElement(body, "displayName");
		if (mLastElementFound)
		{
			int nLastIndexDisplayName = FindLastIndexOfElement(body, "displayName");
			if (nLastIndexDisplayName != -1)
				body = body.substring(nLastIndexDisplayName + 1);
		}
		m_bDisplayNameSpecified = mLastElementFound;
		
		m_sPrimaryBridgeNumber = GetElement(body, "primaryBridgeNumber");
		if (mLastElementFound)
		{
			int nLastIndexPrimaryBridgeNumber = FindLastIndexOfElement(body, "primaryBridgeNumber");
			if (nLastIndexPrimaryBridgeNumber != -1)
				body = body.substring(nLastIndexPrimaryBridgeNumber + 1);
		}
		m_bPrimaryBridgeNumberSpecified = mLastElementFound;
		
		m_sSecondaryBridgeNumber = GetElement(body, "secondaryBridgeNumber");
		if (mLastElementFound)
		{
			int nLastIndexSecondaryBridgeNumber = FindLastIndexOfElement(body, "secondaryBridgeNumber");
			if (nLastIndexSecondaryBridgeNumber != -1)
				body = body.substring(nLastIndexSecondaryBridgeNumber + 1);
		}
		m_bSecondaryBridgeNumberSpecified = mLastElementFound;
		
		m_sModeratorCode = GetElement(body, "moderatorCode");
		if (mLastElementFound)
		{
			int nLastIndexModeratorCode = FindLastIndexOfElement(body, "moderatorCode");
			if (nLastIndexModeratorCode != -1)
				body = body.substring(nLastIndexModeratorCode + 1);
		}
		m_bModeratorCodeSpecified = mLastElementFound;
		
		m_sParticipantCode = GetElement(body, "participantCode");
		if (mLastElementFound)
		{
			int nLastIndexParticipantCode = FindLastIndexOfElement(body, "participantCode");
			if (nLastIndexParticipantCode != -1)
				body = body.substring(nLastIndexParticipantCode + 1);
		}
		m_bParticipantCodeSpecified = mLastElementFound;
		
		// When pinCode is absent the string field still receives whatever GetElement returns, but
		// the false flag keeps it out of any later serialization.
		m_sPinCode = GetElement(body, "pinCode");
		if (mLastElementFound)
		{
			int nLastIndexPinCode = FindLastIndexOfElement(body, "pinCode");
			if (nLastIndexPinCode != -1)
				body = body.substring(nLastIndexPinCode + 1);
		}
		m_bPinCodeSpecified = mLastElementFound;
	}
}
