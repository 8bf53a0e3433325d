/*
 * Presence message describing an updated presentity: a property type, the fullRPID string, and
 * optional person and device presence objects. Nested objects are written inside personPresence
 * and devicePresence wrappers by their own serializers and rebuilt from each wrapper's inner text.
 * Deserialization reads elements in write order and trims the input past each one found.
 */
package com.jaltatia.endpoint.api;

public class PresentityUpdatedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	public String m_sPropertyType;
	public String m_sFullRPID;
	public PersonPresence m_PersonPresence;
	public DevicePresence m_DevicePresence;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		// Both strings are written without a null check, unlike the nested objects.
		writer.WriteElementString("propertyType", m_sPropertyType);
		writer.WriteElementString("fullRPID", m_sFullRPID);
		if (m_PersonPresence != null)
		{
			writer.WriteStartElement("personPresence");
			m_PersonPresence.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_DevicePresence != null)
		{
			writer.WriteStartElement("devicePresence");
			m_DevicePresence.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		String strValue;
		int nIndex;
		
		// Assigned from the lookup whether or not propertyType was found.
		m_sPropertyType = GetElement(strXML, "propertyType");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "propertyType");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sFullRPID = GetElement(strXML, "fullRPID");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "fullRPID");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		
		strValue = GetElement(strXML, "personPresence");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "personPresence");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			// An empty personPresence body leaves m_PersonPresence unchanged instead of creating
			// an empty object; devicePresence below follows the same rule.
			if (!strValue.equals("")) // There may be no personPresence
			{
				m_PersonPresence = new PersonPresence();
				m_PersonPresence.DeserializeProperties(strValue);
			}
		}
		
		strValue = GetElement(strXML, "devicePresence");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "devicePresence");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			if (!strValue.equals("")) // There may be no devicePresence
			{
				m_DevicePresence = new DevicePresence();
				m_DevicePresence.DeserializeProperties(strValue);
			}
		}		
	}
    
    public PresentityUpdatedEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
