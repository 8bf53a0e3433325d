/*
 * Pairs a transport type with a port. A null type is left out of the XML, while the port is always
 * written. On reading, the type is set only when a type element is found, through
 * TransportType.fromString, so unknown text becomes UNDEFINED rather than null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransportTypeInfo extends XMLObject{

	public TransportTypeInfo(){		
		super();
		//{{AFX_DATA_INIT(TransportTypeInfo)
		m_nPort = -1;
		//}}AFX_DATA_INIT
	}
	
	public TransportType m_eType;
	public int m_nPort;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		
		if(m_eType!=null)
			writer.WriteElementString("type", m_eType.toString());
        writer.WriteElementString("port", Integer.toString(m_nPort));

	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		String typevalue = GetElement(xml, "type");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "type");
			if (index!=-1)
				xml = xml.substring(++index);
			// typevalue was captured before the cut, so trimming first does not affect it. A
			// missing type element leaves m_eType unchanged, which is null for a new object.
			m_eType = TransportType.fromString(typevalue);
		}
		m_nPort = GetElementAsInt(xml, "port");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "port");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		
	}

}
