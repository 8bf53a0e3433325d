/*
 * Holds two integer media metrics, VLAN and RTT, and writes or reads them as XML elements in that
 * order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionMediaMetrics extends XMLObject {
	
	/**
	 * -1 marks a value not yet set; both metrics are always written, so unset ones appear as -1.
	 */
	public int m_nVLAN = -1;
	public int m_nRTT = -1; 
	
	public SessionMediaMetrics() {
	}


        @Override
	public void SerializeProperties(XmlTextWriter writer) {
		
			writer.WriteElementString("VLAN", Integer.toString(m_nVLAN));
			
			writer.WriteElementString("RTT", Integer.toString(m_nRTT));
	}


        @Override
	public void DeserializeProperties(String sXml) {

		// After each element found, the input is cut past it so the next lookup starts there
		String sInput = sXml;

			// The RTT search below looks only in the input left after VLAN, so the two must stay
			// in the order they are written.
			m_nVLAN = GetElementAsInt(sInput, "VLAN");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"VLAN");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}

			m_nRTT = GetElementAsInt(sInput, "RTT");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput, "RTT");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}		
	}

}
