/*
 * Signal-category request naming a connection id and a session id, both written as integer text
 * and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AskSendVideoKeyFrameRequest extends BaseRequest
{
	/**
	 * Both ids start at -1 rather than the int default of 0, so a request that was never filled in
	 * writes "-1" for each.
	 */
	public AskSendVideoKeyFrameRequest()
	{
	    super();
        m_nConnectionId = -1;
        m_nSessionId = -1;
		mCategory = MessageCategory.SIGNAL;
	}

	public int m_nConnectionId;
	

	
	public int m_nSessionId;



    @Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		
		writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));				
	}	
	
    @Override
	public void DeserializeProperties(String xmlProperties)
	{
		m_nConnectionId = GetElementAsInt(xmlProperties, "connectionId");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "connectionId");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }
		
		// When connectionId was found, sessionId is looked for only in the text after it, which
		// keeps sessionId second, as it is written.
		m_nSessionId = GetElementAsInt(xmlProperties, "sessionId");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "sessionId");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }
		
	}
}
