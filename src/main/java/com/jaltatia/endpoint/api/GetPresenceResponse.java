package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns the status and device contacts data for specified
 * contacts for presence Contains the collection of contacts defined by criteria
 * from the GetPresenceRequest 
 */
public class GetPresenceResponse extends BaseResponse 
{	
	public GetPresenceResponse () {
		mCategory = MessageCategory.PRESENCE;
	}
	public PresenceData[] m_Data;
	/**
	 * Each non-null entry is written as its own data element with no enclosing list. Null entries
	 * do not survive a round trip.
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
			// Each fragment becomes a new PresenceData, in the order found.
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
