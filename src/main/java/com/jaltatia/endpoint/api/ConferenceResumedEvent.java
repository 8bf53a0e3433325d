/*
 * Session-category notification that a conference has resumed, carrying its id and optionally a
 * nested line appearance. The id is always written, while the line appearance is wrapped in a
 * lineAppearance element and LineAppearance writes its own fields inside it. Deserialization reads
 * both back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * ConferenceResumedEvent
 * Notification about a resumed conference
 *
 */
public class ConferenceResumedEvent extends BaseMessage
{
	public int m_nConferenceId;
	/**
	 * Stays null unless it is set or read from a non-empty lineAppearance element, and when it is
	 * null no lineAppearance element is written.
	 */
	public LineAppearance m_LineAppearance;

	public ConferenceResumedEvent()
	{
		super();
		m_nConferenceId = -1;
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		if (m_LineAppearance != null)
		{
			writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String body)
	{
		m_nConferenceId = GetElementAsInt(body, "conferenceId");
		if (mLastElementFound)
		{
			int nLastConferenceIdIndex = FindLastIndexOfElement(body, "conferenceId");
			if (nLastConferenceIdIndex != -1)
				body = body.substring(nLastConferenceIdIndex + 1);
		}
		
		String lineAppearance = GetElement(body, "lineAppearance");
		if (mLastElementFound)
		{
			int nLastLineAppearanceIndex = FindLastIndexOfElement(body, "lineAppearance");
			if (nLastLineAppearanceIndex != -1)
				body = body.substring(nLastLineAppearanceIndex + 1);
			// The nested text is handed whole to a new LineAppearance, which parses its own fields
			// from it.
			if (!lineAppearance.equals(""))
			{
				m_LineAppearance = new LineAppearance();
				m_LineAppearance.DeserializeProperties(lineAppearance);
			}
		}
	}
}
