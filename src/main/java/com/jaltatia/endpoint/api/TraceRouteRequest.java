/*
 * Holds a route-trace request with a remote address and a session id, placed in the AUDIO
 * category. Both values are always written as XML elements. Reading takes them back in the same
 * order and drops the consumed text after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TraceRouteRequest extends BaseRequest{

	public TraceRouteRequest(){		
		super();
		//{{AFX_DATA_INIT(TraceRouteRequest)
		m_nSessionId = -1;
		//}}AFX_DATA_INIT
		mCategory = MessageCategory.AUDIO;
	}
	
	public String m_sRemoteAddress;	
	public int m_nSessionId;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		// After each element that is found, the XML is cut just past the index
		// FindLastIndexOfElement returns, so the next lookup only searches the text that follows.
		// Fields must therefore appear in the order they are written.
		int index = -1; 
		m_sRemoteAddress = GetElement(xml, "remoteAddress");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "remoteAddress");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_nSessionId = GetElementAsInt(xml, "sessionId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "sessionId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
