/*
 * Event message carrying one UserAddress, written as a nested userAddress element and read back by
 * handing that element's inner text to a new UserAddress.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAddressAddedEvent extends BaseMessage {
	public UserAddress	m_UserAddress;
	
	public UserAddressAddedEvent() {
		super();
		
		// Assigned after super(), so the event carries the CONFIGURATION category whatever the
		// base constructor set.
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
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
			
			// An empty userAddress element creates no object and leaves m_UserAddress as it was,
			// which is null on a new event.
			if(!strUserAddressXml.equals(""))
			{
				m_UserAddress = new UserAddress();
				m_UserAddress.DeserializeProperties(strUserAddressXml);
			}
		}				
	}
}
