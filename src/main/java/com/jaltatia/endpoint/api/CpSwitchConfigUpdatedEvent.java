/*
 * Message-routing event that wraps one ParameterSync in a data element and rebuilds it from that
 * element when parsing.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CpSwitchConfigUpdatedEvent extends BaseMessage {
	public ParameterSync          m_Data;

		public CpSwitchConfigUpdatedEvent() 	
		{ 
			mCategory = MessageCategory.MSG_ROUTING;
		}
		
		/**
		 * No data element is written when m_Data is null.
		 */
		public void SerializeProperties (XmlTextWriter writer) {
			if (m_Data != null) {
				writer.WriteStartElement("data");
				m_Data.SerializeProperties(writer);
				writer.WriteEndElement();
			}
		}

		public void DeserializeProperties(String xml) {
			String sData = GetElement(xml, "data");
			if (mLastElementFound) {
				int nIndex = FindLastIndexOfElement(xml,"data");
				if (nIndex != -1)
					xml = xml.substring(nIndex + 1);	

				// A found but empty data element leaves m_Data as it was, with no ParameterSync
				// created.
				if (!sData.equals("")){
					m_Data = new ParameterSync();
					m_Data.DeserializeProperties(sData);
				}
			} 
		}
	}
