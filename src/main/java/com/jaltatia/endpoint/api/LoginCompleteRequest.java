package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoginCompleteRequest extends BaseRequest
{
	/**
	 * Constructor
	 */
	public LoginCompleteRequest()
	{
		mCategory = MessageCategory.REGISTRATION;
	}
	
	/**
	 * The id of the registered user 
	 */
	public String m_sUserId;
	
	/**
	 * The Return code of last registration request
	 */
	public int m_nReturnCode = -1;
	
	/**
	 * Indication if fatal error occured during the registration 
	 */
	public boolean m_bFatalError = false;
	
	/**
	 * Serializes LoginCompleteRequest object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// All three elements are always written, in the order DeserializeProperties reads them:
		// userId, returnCode, fatalError.
		writer.WriteElementString("userId", m_sUserId);
		writer.WriteElementString("returnCode", Integer.toString(m_nReturnCode));
		writer.WriteElementString("fatalError", Boolean.toString(m_bFatalError));
	}

	/**
	 * Deserializes LoginCompleteRequest object from xml document
	 * @param xml XML document containing serialized info about LoginCompleteRequest
	 */
	public void DeserializeProperties(String xml)
	{
		// Each read narrows p to the text after the element just found, so an element that appears
		// ahead of the previous one in the input is missed.
		String p = xml;
		m_sUserId = GetElement(p, "userId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "userId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nReturnCode = GetElementAsInt(p, "returnCode");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "returnCode");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_bFatalError = GetElementAsBool(p, "fatalError");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "fatalError");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
