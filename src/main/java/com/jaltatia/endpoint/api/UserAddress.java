/*
 * Holds one address record of seven text fields and converts it to and from XML child elements
 * named id, rowVersion, addressString, qualifier, type, label and description. SerializeProperties
 * writes them in that fixed order into a writer the caller supplies, and the caller also writes
 * the enclosing element. DeserializeProperties reads the inner text of that element field by
 * field, trimming the consumed part so each lookup searches only the text after the previous
 * match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAddress extends XMLObject {
	public String m_sId;
	public String m_sRowVersion;
	public String m_sAddressString;
	public String m_sQualifier;
	public String m_sType;
	public String m_sLabel;
	public String m_sDescription;
	
	public UserAddress()
	{
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// All seven elements are written whether or not the field is set, and in the order
		// DeserializeProperties reads them, so a new field must be added at the same position in
		// both methods.
		xmlWriter.WriteElementString("id", m_sId);
		xmlWriter.WriteElementString("rowVersion", m_sRowVersion);
		xmlWriter.WriteElementString("addressString", m_sAddressString);
		xmlWriter.WriteElementString("qualifier", m_sQualifier);
		xmlWriter.WriteElementString("type", m_sType);
		xmlWriter.WriteElementString("label", m_sLabel);
		xmlWriter.WriteElementString("description", m_sDescription);
	}

	@Override
	public void DeserializeProperties(String strXML) {
		// ID
		m_sId = GetElement(strXML, "id");
		// Trimming happens only when the inherited mLastElementFound flag is set after the lookup;
		// an absent field leaves strXML as it was, so the next field is searched in the same text.
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "id"); 
			if(nEndIndex != -1)
			{			
				// Everything up to the returned index is cut off, so a field that appears in the
				// text before one already read would not be found later; input must follow the
				// serialized order.
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// RowVersion
		m_sRowVersion = GetElement(strXML, "rowVersion");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "rowVersion"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// AddressString
		m_sAddressString = GetElement(strXML, "addressString");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "addressString"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Qualifier
		m_sQualifier = GetElement(strXML, "qualifier");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "qualifier"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Type
		m_sType = GetElement(strXML, "type");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "type"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Label
		m_sLabel = GetElement(strXML, "label");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "label"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// description
		m_sDescription = GetElement(strXML, "description");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "description"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
	}
}
