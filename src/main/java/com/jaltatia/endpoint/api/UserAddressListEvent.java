/*
 * Event message carrying a list of UserAddress records. Each record is written as its own repeated
 * userAddresses element with no outer container, and the list is rebuilt into a new array when
 * read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAddressListEvent extends BaseMessage {
	public UserAddress	m_UserAddresses[];
	
	public UserAddressListEvent() {
		super();
		
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		if(m_UserAddresses != null)
		{
			for(UserAddress p : m_UserAddresses)
			{
				// Null entries are skipped, so the array read back can be shorter: {a, null, b}
				// writes two userAddresses elements and comes back as an array of length 2.
				if(p != null)
				{
					xmlWriter.WriteStartElement("userAddresses");
					p.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String strXML) {
		// userAddresses
		String saUserAddressXML[] = GetElements(strXML, "userAddresses");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElementsList(strXML, "userAddresses", 0); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saUserAddressXML != null)
			{
				// The array is replaced by one sized to the elements found, and each entry is
				// parsed from its own inner text; when GetElements returns null, the previous
				// array is kept.
				m_UserAddresses = new UserAddress[saUserAddressXML.length];

				for(int i = 0; i<saUserAddressXML.length; i++)
				{
					m_UserAddresses[i] = new UserAddress(); 
					m_UserAddresses[i].DeserializeProperties(saUserAddressXML[i]);
				}
			}
		}
	}
}
