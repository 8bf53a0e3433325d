/*
 * Session-category notification carrying a conference id plus optional updates: a server URI, a
 * line appearance id and owner, and a nested conference. The id is always written. The three
 * scalar extras are written only when their Specified flags are set, and the nested conference
 * only when it is non-null, with Conference writing its own fields. DeserializeProperties reads
 * the same elements in the same order, trimming the body past each one it finds and setting each
 * flag from whether its element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Conference and/or line appearance update notification
 *
 */
public class ConferenceUpdatedEvent extends BaseMessage
{
	public int m_nConferenceId;
	public String m_sConferenceServerURI;
	public boolean m_bConferenceServerURISpecified;
	/**
	 * Defaults to -1 like the conference id, but unlike the id it is written only when
	 * m_bLineAppearanceIdSpecified is true.
	 */
	public int m_nLineAppearanceId;
	public boolean m_bLineAppearanceIdSpecified;
	public String m_sLineAppearanceOwner;
	public boolean m_bLineAppearanceOwnerSpecified;
	public Conference m_Conference;

	public ConferenceUpdatedEvent()
	{
		super();

		m_nConferenceId = -1;
		m_bConferenceServerURISpecified = false;
		m_nLineAppearanceId = -1;
		m_bLineAppearanceIdSpecified = false;
		m_bLineAppearanceOwnerSpecified = false;

		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		if (m_bConferenceServerURISpecified)
			writer.WriteElementString("conferenceServerURI", m_sConferenceServerURI);
		if (m_bLineAppearanceIdSpecified)
			writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		if (m_bLineAppearanceOwnerSpecified)
			writer.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		if (m_Conference != null)
		{
			writer.WriteStartElement("conference");
			m_Conference.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String body)
	{
		// The conferenceId and conferenceServerURI elements are consumed before the nested
		// conference element is looked up, so the conference search runs over the shortened text.
		m_nConferenceId = GetElementAsInt(body, "conferenceId");
		if (mLastElementFound)
		{
			int nLastConferenceIdIndex = FindLastIndexOfElement(body, "conferenceId");
			if (nLastConferenceIdIndex != -1)
				body = body.substring(nLastConferenceIdIndex + 1);
		}

		m_sConferenceServerURI = GetElement(body, "conferenceServerURI");
		if (mLastElementFound)
		{
			int nLastConferenceServerURILdIndex = FindLastIndexOfElement(body, "conferenceServerURI");
			if (nLastConferenceServerURILdIndex != -1)
				body = body.substring(nLastConferenceServerURILdIndex + 1);
		}
		m_bConferenceServerURISpecified = mLastElementFound;

		m_nLineAppearanceId = GetElementAsInt(body, "lineAppearanceId");
		if (mLastElementFound)
		{
			int m_nLineAppearanceIdIndex = FindLastIndexOfElement(body, "lineAppearanceId");
			if (m_nLineAppearanceIdIndex != -1)
				body = body.substring(m_nLineAppearanceIdIndex + 1);
		}
		// Taken straight after the lineAppearanceId lookup, since mLastElementFound is read as
		// that lookup's result before the owner lookup.
		m_bLineAppearanceIdSpecified = mLastElementFound;

		m_sLineAppearanceOwner = GetElement(body, "lineAppearanceOwner");
		if (mLastElementFound)
		{
			int nLastLineAppearanceOwner = FindLastIndexOfElement(body, "lineAppearanceOwner");
			if (nLastLineAppearanceOwner != -1)
				body = body.substring(nLastLineAppearanceOwner + 1);
		}
		m_bLineAppearanceOwnerSpecified = mLastElementFound;

		String conference = GetElement(body, "conference");
		if (mLastElementFound)
		{
			int nLastConferenceIndex = FindLastIndexOfElement(body, "conference");
			if (nLastConferenceIndex != -1)
				body = body.substring(nLastConferenceIndex + 1);
			// An empty conference element leaves m_Conference null, so it is omitted on
			// re-serialization.
			if (!conference.equals(""))
			{
				m_Conference = new Conference();
				m_Conference.DeserializeProperties(conference);
			}
		}
	}
}
