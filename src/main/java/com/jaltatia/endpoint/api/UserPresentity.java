/*
 * Holds presence data for one user: a PersonPresence in a person element followed by repeated
 * devices elements, each a DevicePresence. Reading takes person first and trims the consumed text.
 * It then collects the devices from what remains and parses each with a fresh DevicePresence.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserPresentity extends XMLObject 
{
	public PersonPresence	m_Person;
	public DevicePresence	m_Devices[];
	
	public UserPresentity() 
	{
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		if(m_Person != null)
		{
			xmlWriter.WriteStartElement("person");
			m_Person.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
		// Devices are written after person because DeserializeProperties searches for them only in
		// the text left after the person element; null entries are skipped.
		if(m_Devices != null)
		{
			for(DevicePresence p : m_Devices)
			{
				if(p != null)
				{
					xmlWriter.WriteStartElement("devices");
					p.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// person
		String strPersonXml = GetElement(strXML, "person");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "person"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			// An empty person element leaves m_Person as it was instead of creating a
			// PersonPresence with no data.
			if(!strPersonXml.equals(""))
			{
				m_Person = new PersonPresence();
				m_Person.DeserializeProperties(strPersonXml);
			}
		}				
		
		// devices
		String saDevicesXML[] = GetElements(strXML, "devices");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElementsList(strXML, "devices", 0); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saDevicesXML != null)
			{
				m_Devices = new DevicePresence[saDevicesXML.length];

				for(int i = 0; i<saDevicesXML.length; i++)
				{
					m_Devices[i] = new DevicePresence(); 
					m_Devices[i].DeserializeProperties(saDevicesXML[i]);
				}
			}
		}				
	}
}
