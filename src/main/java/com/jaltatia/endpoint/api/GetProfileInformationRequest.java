/*
 * Configuration request asking for one profile's information, identified by a single profileId
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This requests profile information. Endpoint responds with a
 * GetProfileInformationResponse
 */
public class GetProfileInformationRequest extends BaseRequest 
{	
	public GetProfileInformationRequest () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	/**
	 * Left at -1 unless set, and that value is sent as is.
	 */
	public int m_nProfileId=-1;
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("profileId", Integer.toString(m_nProfileId));
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			// Replaces m_nProfileId with the lookup result whether or not profileId is present.
			m_nProfileId= GetElementAsInt(xml, "profileId");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "profileId");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
	}
	
	
};
