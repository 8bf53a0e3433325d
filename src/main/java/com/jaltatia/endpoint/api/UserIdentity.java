/*
 * Holds a user identity as an id string plus a UserIdentityType. Both are written as id and type
 * elements and read back in that order, with the type text mapped through
 * UserIdentityType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserIdentity extends XMLObject 
{
	public UserIdentity() 
	{
	}

	public String 			m_sId;
	public UserIdentityType	m_eType;
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("id", m_sId);
		// The type element is left out only when m_eType is null; UNDEFINED is not null, so it is
		// written using its toString text.
		if(m_eType != null)
		{
			xmlWriter.WriteElementString("type", m_eType.toString());		
		}
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// ID
		m_sId = GetElement(strXML, "id");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "id"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Type
		String strType = GetElement(strXML, "type");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "type"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}
			
			// Runs only when a type element was found, so an absent one leaves m_eType null on a
			// new object, while unrecognized text becomes UNDEFINED.
			m_eType = UserIdentityType.fromString(strType);					
		}				
		
	}
}
