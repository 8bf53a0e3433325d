package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoadPageResponse extends BaseResponse
{
	/**
	 * Constructor
	 */
	public LoadPageResponse()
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
	 * Indicates the request type.
	 */
	public String m_sRequestType;
	
	/**
	 * Serializes LoadPageResponse object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Write order must match the read order in DeserializeProperties, which trims its input
		// past each element it finds.
		writer.WriteElementString("operationId", Integer.toString(m_nOperationId));
		writer.WriteElementString("url", m_sUrl);
		writer.WriteElementString("RequestType", m_sRequestType);
	}

	/**
	 * Deserializes LoadPageResponse object from xml document
	 * @param xml XML document containing serialized info about LoadPageResponse
	 */
	public void DeserializeProperties(String xml)
	{
		// Each read searches only the text after the previous element found, so operationId, url
		// and RequestType must arrive in that order.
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
		
		m_sRequestType = GetElement(p, "RequestType");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "RequestType");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
