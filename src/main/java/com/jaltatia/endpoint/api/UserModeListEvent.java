/*
 * Event message carrying every UserMode as a run of repeated userModes elements. On reading, each
 * element is rebuilt by a fresh UserMode parsing its own inner text, which in turn parses its
 * devices and their addresses.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserModeListEvent extends BaseMessage {
	public UserMode m_UserModes[];
	public UserModeListEvent() {
		super();
		mCategory = MessageCategory.CONFIGURATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)	{
		if(m_UserModes != null) {
			for(UserMode p : m_UserModes) {
				if(p != null) {
					xmlWriter.WriteStartElement("userModes");
					p.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// userModes
		String saUserModesXML[] = GetElements(strXML, "userModes");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElementsList(strXML, "userModes", 0); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saUserModesXML != null) {
				// Sized to the elements found, so null entries skipped during serialization shrink
				// the array; a null result from GetElements keeps the previous array.
				m_UserModes = new UserMode[saUserModesXML.length];
				for(int i = 0; i<saUserModesXML.length; i++) {
					m_UserModes[i] = new UserMode(); 
					m_UserModes[i].DeserializeProperties(saUserModesXML[i]);
				}
			}
		}				
	}
}
