/*
 * A value object built on XMLObject, with no message category, holding an address string and a
 * port that defaults to -1. The address is written as it is and the port as decimal text. Reading
 * takes them in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransportAddress extends XMLObject{

	public TransportAddress(){		
		super();
		//{{AFX_DATA_INIT(TransportAddress)
		m_nPort = -1;
		//}}AFX_DATA_INIT
	}
	
	public String m_sAddress;
	public int m_nPort;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		
		writer.WriteElementString("address", m_sAddress);
        writer.WriteElementString("port", Integer.toString(m_nPort));

	}

	@Override
	public void DeserializeProperties(String xml) {
		
		int index = -1; 
		m_sAddress = GetElement(xml, "address");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "address");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		// port is looked up only in the text after the address element, so input that places port
		// before address leaves the port unread.
		m_nPort = GetElementAsInt(xml, "port");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "port");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
