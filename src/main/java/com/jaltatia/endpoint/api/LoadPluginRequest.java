package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LoadPluginRequest extends BaseRequest 
{
	/**
	 * Constructor
	 */
	public LoadPluginRequest()
	{
		mCategory = MessageCategory.SCRIPT;
	}
	
	/**
	 * The identifier of the plugin to load
	 */
	public String m_sId;

	/**
	 * Serializes LoadPluginRequest object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// A null m_sId is still passed to the writer; no element is skipped.
		writer.WriteElementString("id", m_sId);
	}

	/**
	 * Deserializes LoadPluginRequest object from xml document
	 * @param xml XML document containing serialized info about LoadPluginRequest
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		// With a single element, the trim that follows affects no later lookup.
		m_sId = GetElement(p, "id");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "id");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
	}

}
