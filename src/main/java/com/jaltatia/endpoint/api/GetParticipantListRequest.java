/*
 * Session request asking for the participants of one conference, identified by a single
 * conferenceId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This requests the list of participants for the conference.
 * Endpoint responds with a GetParticipantListResponse. 
 */
public class GetParticipantListRequest extends BaseRequest 
{	
	public GetParticipantListRequest () {
		mCategory = MessageCategory.SESSION;
	}
	/**
	 * Defaults to -1, and that value is what gets sent if the caller never sets it.
	 */
	public int m_nConferenceId=-1;
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			// Assigned from the lookup result whether or not conferenceId is present.
			m_nConferenceId= GetElementAsInt(xml, "conferenceId");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "conferenceId");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
	}
	
	
};
