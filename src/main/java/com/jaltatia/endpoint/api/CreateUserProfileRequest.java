/*
 * Wraps one UserProfile in a CONFIGURATION request. It writes the profile as a nested userProfile
 * element and rebuilds it from that element's inner text when read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateUserProfileRequest extends BaseRequest
{
	// propReq: user profile
	public UserProfile m_UserProfile;

	/**
	 * Class constructor
	 */
	public CreateUserProfileRequest()
	{
		super();
		this.mCategory = MessageCategory.CONFIGURATION;
	}

	/** {@inheritDoc} */
	@Override public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		if (m_UserProfile != null) {
			// The profile writes its own child elements between these start and end tags; with a
			// null profile nothing is written at all.
			writer.WriteStartElement("userProfile");
			m_UserProfile.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	/** {@inheritDoc} */
	@Override public void DeserializeProperties(String sXML)
	{
		String sXMLtmp = null;
		int nIndex = 0;

		// Properties
		sXMLtmp = GetElement(sXML, "userProfile");
		if (this.mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "userProfile");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
			// A new UserProfile is built only when the element has non-empty content, so an empty
			// element leaves m_UserProfile as it was.
			if (!sXMLtmp.equals("")) {
				m_UserProfile = new UserProfile();
				m_UserProfile.DeserializeProperties(sXMLtmp);
			}
		}
	}
}
