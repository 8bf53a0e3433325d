/*
 * Presence-category request publishing one person presence, any number of device presences and an
 * expiration string. Person and devices are nested objects that write their own fields inside
 * "person" and "device" wrappers; on read, each wrapper's text goes to a new PersonPresence or
 * DevicePresence to fill. The reader follows the write order of person, devices, expiration,
 * cutting the input after each part it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PublishUserPresenceRequest extends BaseRequest
{
	public PublishUserPresenceRequest()
	{
		super();
		this.mCategory = MessageCategory.PRESENCE;
	}

	public PersonPresence m_Person = null;
	public DevicePresence m_Device[] = null;
	public String m_sExpiration = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		// A null person or null device entries produce no wrapper at all, while expiration is
		// written regardless.
		if(this.m_Person != null)
		{
			xmlWriter.WriteStartElement("person");
			this.m_Person.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
		if(this.m_Device != null)
		{
			for ( DevicePresence currDevice : m_Device ) 
			{
				if(currDevice!=null)
				{
					xmlWriter.WriteStartElement("device");
					currDevice.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}

		xmlWriter.WriteElementString("expiration", this.m_sExpiration);
    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String xmlElemText = "";

		String tempxmlString = xml;
		
		// elements are read in order; after each one found the rest of the text is searched
		xmlElemText = GetElement(tempxmlString, "person");
		if(mLastElementFound)
		{
			

			int tempLastIndex_person = FindLastIndexOfElement(tempxmlString, "person");

			if(tempLastIndex_person != -1)
			{
				tempLastIndex_person++;
				tempxmlString = tempxmlString.substring(tempLastIndex_person);
			}
		
			// A person element with empty content creates no PersonPresence, so m_Person keeps its
			// prior value, which is null on a fresh request.
			if(!xmlElemText.equals(""))
			{
				this.m_Person = new PersonPresence();
				this.m_Person.DeserializeProperties(xmlElemText);
			}
		}

		
		String xmlDeviceListArray[];

		xmlDeviceListArray = GetElements(tempxmlString, "device");
		if(mLastElementFound)
		{

			// Cutting past the whole device run means the expiration search starts after the last
			// device.
			int tempLastIndex_device = FindLastIndexOfElementsList(tempxmlString, "device", 0);

			if(tempLastIndex_device != -1)
			{
				tempLastIndex_device++;
				tempxmlString = tempxmlString.substring(tempLastIndex_device);
			}
			
			
			if(xmlDeviceListArray != null)
			{
				// One DevicePresence per "device" block in document order, replacing any earlier
				// array.
				this.m_Device = new DevicePresence[xmlDeviceListArray.length];

				for ( int arrayIndex = 0; arrayIndex < xmlDeviceListArray.length; arrayIndex++ ) 
				{
					xmlElemText = xmlDeviceListArray[arrayIndex];
					this.m_Device[arrayIndex] = new DevicePresence();
					this.m_Device[arrayIndex].DeserializeProperties(xmlElemText);
				}
			}
		}

		this.m_sExpiration = GetElement(tempxmlString, "expiration");
		if(mLastElementFound)
		{
			

			int tempLastIndex_expiration = FindLastIndexOfElement(tempxmlString, "expiration");

			if(tempLastIndex_expiration != -1)
			{
				tempLastIndex_expiration++;
				tempxmlString = tempxmlString.substring(tempLastIndex_expiration);
			}
		}

			
    }
    
}
