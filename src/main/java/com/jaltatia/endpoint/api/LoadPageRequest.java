package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoadPageRequest extends BaseRequest 
{
	/**
	 * Constructor
	 */
	public LoadPageRequest()
	{
		mCategory = MessageCategory.WEB;
	}
	
	/**
	 * The WEB Operation ID
	 */
	public int m_nOperationId = -1;

	/**
	 * The URL to load
	 */
	public String m_sUrl;

	/**
	 * Username for web page authentication
	 */
	public String m_sUsername;

	/**
	 * Password for web page authentication
	 */
	public String m_sPassword;

	/**
	 * The HTTP Method
	 */
	public HttpMethodType m_eMethod;
	
	/**
	 * The content of the POST data.
	 */
	public String m_sPostData;

	/**
	 * Indicates that the request should use a web proxy.
	 */
	public boolean m_bUseProxy = false;

	/**
	 * The proxy to use for this request
	 */
	public String m_sProxyUrl;

	/**
	 * The response code from the web server
	 */
	public int m_nWebServerResponseCode = -1;

	/**
	 * Indicates the request type.
	 */
	public String m_sRequestType;

	/**
	 * Serializes LoadPageRequest object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element names must match the strings in DeserializeProperties exactly, including the
		// capitalized UseProxy, ProxyUrl, WebServerResponseCode and RequestType; renaming on one
		// side only breaks the round trip.
		writer.WriteElementString("operationId", Integer.toString(m_nOperationId));
		writer.WriteElementString("url", m_sUrl);
		writer.WriteElementString("username", m_sUsername);
		writer.WriteElementString("password", m_sPassword);
		// method is the only element skipped here: a null m_eMethod writes nothing at all.
		if(m_eMethod != null)
			writer.WriteElementString("method", m_eMethod.toString());
		writer.WriteElementString("postData", m_sPostData);
		writer.WriteElementString("UseProxy", Boolean.toString(m_bUseProxy));
		writer.WriteElementString("ProxyUrl", m_sProxyUrl);
		writer.WriteElementString("WebServerResponseCode", Integer.toString(m_nWebServerResponseCode));
		writer.WriteElementString("RequestType", m_sRequestType);
	}

	/**
	 * Deserializes LoadPageRequest object from xml document
	 * @param xml XML document containing serialized info about LoadPageRequest
	 */
	public void DeserializeProperties(String xml)
	{
		// Reads follow the write order because p is trimmed past each element found, and a lookup
		// never looks back at earlier text.
		String p = xml;
		m_nOperationId = GetElementAsInt(p, "operationId");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "operationId");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sUrl = GetElement(p, "url");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "url");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sUsername = GetElement(p, "username");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "username");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sPassword = GetElement(p, "password");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "password");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		// Unlike the other fields, m_eMethod is set only when method was found, so an absent
		// element leaves it as it was, null on a new request.
		String httpMethod = GetElement(p, "method");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "method");
			if(i != -1)
				p = p.substring(i + 1) ;
			m_eMethod = HttpMethodType.fromString(httpMethod);
		}
		
		m_sPostData = GetElement(p, "postData");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "postData");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_bUseProxy = GetElementAsBool(p, "UseProxy");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "UseProxy");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sProxyUrl = GetElement(p, "ProxyUrl");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "ProxyUrl");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_nWebServerResponseCode = GetElementAsInt(p, "WebServerResponseCode");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "WebServerResponseCode");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sRequestType = GetElement(p, "RequestType");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "RequestType");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
