/*
 * Carries a list of NetworkStatusInfo entries, each wrapped in its own networkStatusInfo element.
 * Serializing hands each entry's body to NetworkStatusInfo.SerializeProperties. Deserializing
 * collects every networkStatusInfo body with GetElements and builds one new NetworkStatusInfo per
 * body.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields in the NetworkStatus response. */
public class NetworkStatusResponse extends BaseResponse {
	
	/** Network status informational data */
	public NetworkStatusInfo[] m_NetworkStatusInfo;

	/** Constructor */
	public NetworkStatusResponse() { mCategory = MessageCategory.NETWORK; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
			
		// A null list writes no elements at all.
		if(m_NetworkStatusInfo == null)
			return;
		
		for ( NetworkStatusInfo NetworkStatusInfoEntry : m_NetworkStatusInfo)
		{
			// Null entries are skipped, so a list of three with one null comes back as two
			// entries.
			if(NetworkStatusInfoEntry == null)
				continue;

			xmlWriter.WriteStartElement("networkStatusInfo");			
			NetworkStatusInfoEntry.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {
		
		String[] networkStatusInfoArray = GetElements(xml, "networkStatusInfo"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElementsList(xml, "networkStatusInfo", 0);   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}

			if (networkStatusInfoArray != null) {				
				// The new array is sized to the number of bodies found and replaces any earlier
				// list. When the lookup finds nothing, the block is skipped and the field keeps
				// its previous value.
				m_NetworkStatusInfo = new NetworkStatusInfo[networkStatusInfoArray.length];
				for (int j = 0; j < networkStatusInfoArray.length; j++) {
					m_NetworkStatusInfo[j] = new NetworkStatusInfo();
					m_NetworkStatusInfo[j].DeserializeProperties(networkStatusInfoArray[j]);	
				}		
			}
		}
	}
}
