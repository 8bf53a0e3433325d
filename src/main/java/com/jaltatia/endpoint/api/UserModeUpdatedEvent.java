/*
 * Event message carrying one changed UserMode nested in a userMode element, parsed by handing that
 * element's inner text to a new UserMode.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserModeUpdatedEvent extends BaseMessage {
	public UserMode	m_UserMode;
	
	public UserModeUpdatedEvent() {
		super();
		
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		if(m_UserMode != null) {
			xmlWriter.WriteStartElement("userMode");
			m_UserMode.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// userMode
		String strUserModeXml = GetElement(strXML, "userMode");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "userMode"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			// An empty userMode element creates no object, so m_UserMode keeps its previous value,
			// which is null on a new event.
			if(!strUserModeXml.equals(""))
			{
				m_UserMode = new UserMode();
				m_UserMode.DeserializeProperties(strUserModeXml);
			}
		}				
	}
}
