/*
 * Session-category response carrying one optional conference type. It is written as a
 * conferenceType element only when set and parsed back with ConferenceType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * ConferenceTypeAvailabilityResponse
 * Contains the currently available type of conference
 *
 */
public class ConferenceTypeAvailabilityResponse extends BaseResponse
{
	public ConferenceType m_eConferenceType;

	public ConferenceTypeAvailabilityResponse()
	{
		super();
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		if (m_eConferenceType != null)
			writer.WriteElementString("conferenceType", m_eConferenceType.toString());
	}

	public void DeserializeProperties(String body)
	{
		String conferenceType = GetElement(body, "conferenceType");
		if (mLastElementFound)
		{
			int nLastMethodIndex = FindLastIndexOfElement(body, "conferenceType");
			if (nLastMethodIndex != -1)
				body = body.substring(nLastMethodIndex + 1);
			// Text that matches no known type yields UNDEFINED, and an absent element leaves the
			// field null, so nothing is written back out.
			m_eConferenceType = ConferenceType.fromString(conferenceType);
		}
	}
}
