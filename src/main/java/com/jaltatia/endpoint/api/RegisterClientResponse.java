/*
 * Holds the routing process id returned for a client registration, writing it as a single
 * routingPid element and reading it back with GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegisterClientResponse extends BaseResponse {

	public int m_nRoutingPid;
	public RegisterClientResponse ()
	{
		mCategory = MessageCategory.MSG_ROUTING;
		// -1 stays in place, and is serialized as "-1", until a caller or DeserializeProperties
		// sets the field.
		m_nRoutingPid = -1;		
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		rWriter.WriteElementString("routingPid", Integer.toString(m_nRoutingPid));
	}
	
	public void DeserializeProperties(String rString) 
	{
		m_nRoutingPid = GetElementAsInt(rString, "routingPid");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "routingPid");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

	}
}
