/*
 * Event message that names a removed address only by its id, carried in a single userAddressId
 * element instead of a full UserAddress.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAddressDeletedEvent extends BaseMessage {
	public String	m_sUserAddressId;
	
	public UserAddressDeletedEvent() {
		super();
		
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("userAddressId", m_sUserAddressId);
	}

	@Override
	public void DeserializeProperties(String strXML) {
		// UserAddressId
		m_sUserAddressId = GetElement(strXML, "userAddressId");
		// m_sUserAddressId is assigned before this check, so it takes whatever GetElement returned
		// even when the element is missing.
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "userAddressId"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
	}
}
