package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Sent by the Endpoint as response to EndSessionRequest.
 * 
 */

public class EndSessionResponse extends BaseResponse 
{
	/**
	* existing unique identification of the session
	*/
	public int m_nConnectionId = -1;
    
	/**
	* cause for ending the session
	*/
	public String m_sCause = null;
	

	/**
	* subcall ID of the feature the request is related to
	*/
	public String m_sFeatureStatusSubCallID = null;
	
	/**
	* Constructor
	*/
	public EndSessionResponse()
	{
	   mCategory = MessageCategory.SESSION;
	}

	/**
	/* <!-- "Private" specific methods -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{                
		// All three are always written in this order, null strings included.
		xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		xmlWriter.WriteElementString("cause", m_sCause);
		xmlWriter.WriteElementString("featureStatusSubCallID", m_sFeatureStatusSubCallID);
	}

	public void DeserializeProperties(String xmlFragment)
	{
		// Read in the written order; each trim leaves only text past the element just read.
		m_nConnectionId = GetElementAsInt(xmlFragment, "connectionId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "connectionId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}

		// Searched only past connectionId, so cause must follow it.
		m_sCause = GetElement(xmlFragment, "cause");
	    if(mLastElementFound) 
	    {
			int index = FindLastIndexOfElement(xmlFragment, "cause");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}

		// Searched past cause, or past connectionId when cause was absent.
		m_sFeatureStatusSubCallID = GetElement(xmlFragment, "featureStatusSubCallID");
	    if(mLastElementFound) 
	    {
			int index = FindLastIndexOfElement(xmlFragment, "featureStatusSubCallID");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
	}
}
