/*
 * Presence response returning PresenceData entries. Each is written in its own data element, with
 * no wrapper, and rebuilt through PresenceData's own methods.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This provides the status and device contacts data for all
 * contacts that users listed for the presence.
 */
public class GetPresenceListResponse extends BaseResponse 
{	
	public GetPresenceListResponse () {
		mCategory = MessageCategory.PRESENCE;
	}
	public PresenceData[] m_Data;
	/**
	 * Null entries and a null array produce no data elements, so the count read back reflects only
	 * the non-null items.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Data != null)
		{
			for (PresenceData item : m_Data) {
				if (item != null) {
					writer.WriteStartElement("data");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}
	public void DeserializeProperties(String xml) {
		String[] strs = GetElements(xml, "data");
		if (mLastElementFound) {
			int tmp = -1;
			tmp = FindLastIndexOfElementsList(xml, "data", 0);
			if (tmp != -1) {
				xml=xml.substring(tmp+1);
			}
			// Each data fragment becomes a new PresenceData in document order. Without data
			// elements, m_Data is not assigned.
			if (strs != null) {
				m_Data = new PresenceData[strs.length];
				for(int i=0; i<strs.length;i++) {
					m_Data[i] = new PresenceData();
					m_Data[i].DeserializeProperties(strs[i]);
				}
			}
		}
	}
	
	
};
