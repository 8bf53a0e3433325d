/*
 * Carries a conference id and a boolean state as a session-category request, writing them as
 * conferenceId and state elements and reading them back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SecureConferenceRequest extends BaseRequest
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public SecureConferenceRequest()
	{
		// Tags the message as a session message; the matching response class uses the same
		// category.
		this.mCategory = MessageCategory.SESSION;
	}

	// -------------------------------------------------------------------------
	// Public Members
	// -------------------------------------------------------------------------
	/**
	 Conference id
	 */
	public int						m_nConferenceId = -1;
	public boolean					m_bState = false;

	// -------------------------------------------------------------------------
	// Public Methods
	// -------------------------------------------------------------------------

	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		xmlWriter.WriteElementString("state", Boolean.toString(m_bState));
	}

	public void DeserializeProperties( String xmlText )
	{
		m_nConferenceId = GetElementAsInt(xmlText, "conferenceId");
		if (mLastElementFound)
		{
			// Once conferenceId is found, the text is cut to start one character past its last
			// occurrence, so the state lookup searches only what follows it; state must therefore
			// come after conferenceId in the XML.
			int startPosition = FindLastIndexOfElement(xmlText, "conferenceId");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

		m_bState = GetElementAsBool(xmlText, "state");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText, "state");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}
	}
}
