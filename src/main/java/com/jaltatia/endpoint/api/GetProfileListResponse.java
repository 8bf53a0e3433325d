/*
 * Configuration response returning the profile list plus an optional current profile id. Profiles
 * sit inside a list wrapper as profile elements, each handled by UserProfile's own methods, and
 * currentProfileId follows only when flagged. Reading takes the list first, trims xml past it,
 * then looks for the id.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This is the result of the GetProfileListRequest. This
 * contains the profile list and the current profile id
 */
public class GetProfileListResponse extends BaseResponse 
{	
	public GetProfileListResponse () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	public UserProfile[] m_List;
	public int m_nCurrentProfileId=-1;
	/**
	 * Controls whether currentProfileId is written, and on read records whether it was found.
	 */
	public boolean m_bCurrentProfileIdSpecified=false;
	public void SerializeProperties(XmlTextWriter writer) {
		 // serializing an array
		if (m_List != null) {
			writer.WriteStartElement("list");
			
			for (UserProfile item : m_List) {
				if (item != null) {
					writer.WriteStartElement("profile");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
		
		if (m_bCurrentProfileIdSpecified) {
			writer.WriteElementString("currentProfileId", Integer.toString(m_nCurrentProfileId));		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			String str = GetElement(xml, "list");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "list");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}
			{
				// Profiles are searched only inside the list wrapper's text, not the whole
				// message.
				String[] strs = GetElements(str, "profile");
				if (mLastElementFound) {
					if (strs != null) {
						m_List = new UserProfile[strs.length];
						for(int i=0; i<strs.length;i++) {
							m_List[i] = new UserProfile();
							m_List[i].DeserializeProperties(strs[i]);
						}
					}
				}
			}
		}
		{
			int tmp = -1;
			m_nCurrentProfileId= GetElementAsInt(xml, "currentProfileId");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "currentProfileId");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
		// Must follow the currentProfileId lookup directly, since the flag reflects the most
		// recent lookup.
		m_bCurrentProfileIdSpecified=mLastElementFound;
	}
	
	
};
