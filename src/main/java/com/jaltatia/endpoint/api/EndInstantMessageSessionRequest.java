package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request used to notify that an active Instant Messaging session ended.
 *
 */

public class EndInstantMessageSessionRequest extends BaseRequest 
{
 	/**
	* id of the session that is being ended
	*/
	public String m_sSessionId = null;
	
	/**
	* local user name
	*/
	public String m_sFrom = null;
 	
	/**
	* a remote user, "other side" of IM session
	*/
	public String m_sRemoteUser = null;
 	
	/**
	* boolean value saying whether or not the session ending was invoked by user
	*/
	public boolean m_bInvokedByUser = false;
 	
	/**
	* Constructor
	*/
	public EndInstantMessageSessionRequest()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
    
	/**
	/* <!-- "Private" specific methods -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{                
		// String fields are passed as they stand, null included, and always in this order.
		xmlWriter.WriteElementString("sessionId", m_sSessionId);
		xmlWriter.WriteElementString("from", m_sFrom);
		xmlWriter.WriteElementString("remoteUser", m_sRemoteUser);
		// Boolean.toString gives "true" or "false".
		xmlWriter.WriteElementString("invokedByUser", Boolean.toString(m_bInvokedByUser));
	}

	public void DeserializeProperties(String xmlFragment)
	{
		// Read in the written order: sessionId, from, remoteUser, invokedByUser. Each lookup after
		// the first searches only past the previously found element.
		m_sSessionId = GetElement(xmlFragment, "sessionId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "sessionId");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}

		m_sFrom = GetElement(xmlFragment, "from");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "from");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}

		m_sRemoteUser = GetElement(xmlFragment, "remoteUser");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "remoteUser");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}

		m_bInvokedByUser = GetElementAsBool(xmlFragment, "invokedByUser");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "invokedByUser");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}
	}
}
