/*
 * Holds one device's text fields plus its list of UserAddress records, and converts both to and
 * from XML. The scalar fields are written first and read back in the same order, and each read
 * trims the consumed prefix of the input. The addresses follow as repeated addresses elements, and
 * each is parsed by a fresh UserAddress from its own inner text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserDevice extends XMLObject {
	public String	m_sId;
	public String	m_sModeid;
	public String  	m_sLabel;
	public String  	m_sState;
	public String  	m_sDescription;
	public String   m_sType;
	public UserAddress m_Addresses[];

	public UserDevice()	{	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)	{
		xmlWriter.WriteElementString("id", m_sId);
		xmlWriter.WriteElementString("modeid", m_sModeid);
		xmlWriter.WriteElementString("label", m_sLabel);
		xmlWriter.WriteElementString("state", m_sState);
		xmlWriter.WriteElementString("description", m_sDescription);
		xmlWriter.WriteElementString("type", m_sType);
		// Addresses come after every scalar field because DeserializeProperties reads them last
		// from the trimmed remainder; null entries are skipped, so two addresses and one null
		// write two elements.
		if(m_Addresses != null) {
			for(UserAddress p : m_Addresses) {
				if(p != null) {
					xmlWriter.WriteStartElement("addresses");
					p.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// Id
		m_sId = GetElement(strXML, "id");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "id"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Modeid
		m_sModeid = GetElement(strXML, "modeid");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "modeid"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Label
		m_sLabel = GetElement(strXML, "label");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "label"); 
			if(nEndIndex != -1) {			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// State
		m_sState = GetElement(strXML, "state");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "state"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Description
		m_sDescription = GetElement(strXML, "description");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "description"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Type
		m_sType = GetElement(strXML, "type");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElement(strXML, "type"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// addresses
		String saAddressesXML[] = GetElements(strXML, "addresses");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElementsList(strXML, "addresses", 0); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saAddressesXML != null) {
				// A new array sized to the element count replaces any earlier one; when
				// GetElements returns null, the old array stays.
				m_Addresses = new UserAddress[saAddressesXML.length];
				for(int i = 0; i<saAddressesXML.length; i++) {
					m_Addresses[i] = new UserAddress(); 
					m_Addresses[i].DeserializeProperties(saAddressesXML[i]);
				}
			}
		}
	}
}
