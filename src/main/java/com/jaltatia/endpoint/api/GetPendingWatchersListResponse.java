/*
 * Presence response listing pending watchers. Each PresenceWatcher is written in its own watchers
 * element, without a wrapper, and rebuilt by its own DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns list of pending watchers information. 
 */
public class GetPendingWatchersListResponse extends BaseResponse 
{	
	public GetPendingWatchersListResponse () {
		mCategory = MessageCategory.PRESENCE;
	}
	public PresenceWatcher[] m_Watchers;
	public void SerializeProperties(XmlTextWriter writer) {
		// A null array writes nothing and null entries are skipped, so an array of three with one
		// null reads back as two watchers.
		if (m_Watchers != null)
		{
			for (PresenceWatcher item : m_Watchers) {
				if (item != null) {
					writer.WriteStartElement("watchers");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}
	public void DeserializeProperties(String xml) {
		String[] strs = GetElements(xml, "watchers");
		if (mLastElementFound) {
			int tmp = -1;
			tmp = FindLastIndexOfElementsList(xml, "watchers", 0);
			if (tmp != -1) {
				xml=xml.substring(tmp+1);
			}
			// m_Watchers is only assigned when at least one watchers element is found.
			if (strs != null) {
				m_Watchers = new PresenceWatcher[strs.length];
				for(int i=0; i<strs.length;i++) {
					m_Watchers[i] = new PresenceWatcher();
					m_Watchers[i].DeserializeProperties(strs[i]);
				}
			}
		}
	}
	
	
};
