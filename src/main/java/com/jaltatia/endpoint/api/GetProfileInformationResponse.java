/*
 * Configuration response carrying one UserProfile in a data element. The profile's own methods
 * write and read its contents.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns the user profile information.
 */
public class GetProfileInformationResponse extends BaseResponse 
{	
	public GetProfileInformationResponse () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	public UserProfile m_Data;
	public void SerializeProperties(XmlTextWriter writer) {
		// A null profile omits the data element entirely.
		if (m_Data != null) {
			writer.WriteStartElement("data");
			m_Data.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			String str = GetElement(xml, "data");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "data");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
				// An empty data element builds no UserProfile, so m_Data is not assigned, just as
				// when the element is missing.
				if (!str.equals("")) {
					m_Data = new UserProfile();
					m_Data.DeserializeProperties(str);
				}
			}
		}
	}
	
	
};
