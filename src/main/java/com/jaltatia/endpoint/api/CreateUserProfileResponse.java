/*
 * Reports the created profile's id and name under the CONFIGURATION category. profileId is written
 * only when its flag is set, and profileName on every call, and both are read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateUserProfileResponse extends BaseResponse
{
	// propReq: profileId
	public int m_nProfileId = -1;
	/**
	 * Needed because -1 alone cannot show whether the id was sent. DeserializeProperties sets this
	 * flag from whether profileId was found.
	 */
	public boolean m_bProfileIdSpecified = false;
	// propReq: profileName
	public String m_sProfileName;

	/**
	 * Class constructor
	 */
	public CreateUserProfileResponse()
	{
		super();
		this.mCategory = MessageCategory.CONFIGURATION;
	}

	/** {@inheritDoc} */
	@Override public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		if (m_bProfileIdSpecified) {
			writer.WriteElementString("profileId", Integer.toString(m_nProfileId));
		}
		writer.WriteElementString("profileName", m_sProfileName);
	}

	/** {@inheritDoc} */
	@Override public void DeserializeProperties(String sXML)
	{
		int nIndex = 0;

		// Properties
		m_nProfileId = GetElementAsInt(sXML, "profileId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "profileId");
			// Trimming past profileId keeps the later profileName lookup from searching text
			// already consumed.
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
		m_bProfileIdSpecified = this.mLastElementFound;
		m_sProfileName = GetElement(sXML, "profileName");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "profileName");
			if (nIndex != -1) sXML = sXML.substring(nIndex + 1);
		}
	}
}
