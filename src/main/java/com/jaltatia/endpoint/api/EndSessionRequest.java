package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request that is used to end an established session
 *
 */

public class EndSessionRequest extends BaseRequest 
{
	/**
	* existing unique identification of the session
	*/
	public int m_nConnectionId = -1;
    
	/**
	* Constructor
	*/
    public EndSessionRequest()
    {
        mCategory = MessageCategory.SESSION;
    }
 
	/**
	/* <!-- "Private" specific methods -->
	*/
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {                
        // Always written, even at the -1 default.
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }

    public void DeserializeProperties(String xmlFragment)
    {
        // The result replaces the -1 default whether or not connectionId was present.
        m_nConnectionId = GetElementAsInt(xmlFragment, "connectionId");
    	if(mLastElementFound) 
    	{
			int index = FindLastIndexOfElement(xmlFragment, "connectionId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
    }
}
