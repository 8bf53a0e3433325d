/*
 * Event message carrying the new state of one UserAddress, using the same nested userAddress
 * element and parsing steps as the add event.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAddressUpdatedEvent extends BaseMessage {
	public UserAddress	m_UserAddress;
	
	public UserAddressUpdatedEvent() {
		super();
		
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// With no address set nothing is written, so a reader finds no userAddress element and
		// leaves m_UserAddress null on a freshly built event.
		if(m_UserAddress != null)
		{
			xmlWriter.WriteStartElement("userAddress");
			m_UserAddress.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String strXML) {
		// userAddress
		String strUserAddressXml = GetElement(strXML, "userAddress");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "userAddress"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(!strUserAddressXml.equals(""))
			{
				m_UserAddress = new UserAddress();
				m_UserAddress.DeserializeProperties(strUserAddressXml);
			}
		}				
	}
}
