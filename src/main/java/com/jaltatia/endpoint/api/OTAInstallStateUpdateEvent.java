package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines notification if any installable or uninstallable files exist. */
public class OTAInstallStateUpdateEvent extends BaseMessage
{
	/** Out Of date and New RPM Install status */
	public int m_nOTAInstallStatus = 0;
	
	/** Constructor */
	public OTAInstallStateUpdateEvent() { mCategory = MessageCategory.UPGRADE_UI; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// Defaults to 0, so an unset event writes the text "0".
		xmlWriter.WriteElementString("OTAInstallStatus", Integer.toString(m_nOTAInstallStatus));
	}

	public void DeserializeProperties(String xml) {
		
		// Whatever GetElementAsInt returns overwrites the 0 default, found or not.
		m_nOTAInstallStatus = GetElementAsInt(xml, "OTAInstallStatus"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "OTAInstallStatus");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
	}
}
