/*
 * Configuration response holding network adapter names. They are written as an adapters wrapper
 * with one adapter child per name, and rebuilt from that same nesting.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This API returns List of network interfaces for user selection.
 */
public class GetNetworkAdapterListResponse extends BaseResponse 
{	
	public GetNetworkAdapterListResponse () {
		mCategory = MessageCategory.CONFIGURATION;
	}
	public String[] m_sAdapters;
	/**
	 * Null entries are skipped, so {"eth0", null, "wlan0"} is written as two adapter elements and
	 * reads back as a two-item array. A null array writes nothing at all.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		 // serializing an array
		if (m_sAdapters != null) {
			writer.WriteStartElement("adapters");
			
			for (String item : m_sAdapters) {
				if (item != null) {
					writer.WriteElementString("adapter", item);
				}
			}
			writer.WriteEndElement();
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			String str = GetElement(xml, "adapters");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "adapters");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}
			{
				// Adapter children are searched in the wrapper's inner text, not in xml.
				// m_sAdapters is only assigned when adapter elements are found.
				String[] strs = GetElements(str, "adapter");
				if (mLastElementFound) {
					if (strs != null) {
						m_sAdapters = new String[strs.length];
						for(int i=0; i<strs.length;i++) {
							m_sAdapters[i] = strs[i];
						}
					}
				}
			}
		}
	}
	
	
};
