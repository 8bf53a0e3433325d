package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message exposes the available helper applications in the system.
 * This is sent from Client Controller to the Jaltatia Endpoint application.
 */
public class GetHelperAppsResponse extends BaseResponse 
{
	/**
	 * XML tag for list of helper applications
	 */
	private static final String APPS = "apps";

	/**
	 * Each helper application name is a separate app element nested inside apps.
	 */
	private static final String APP = "app";
	
	/**
	 * List of helper applications 
	 */
	public String[] m_sApps;
	
	public GetHelperAppsResponse()
	{
		mCategory = MessageCategory.APPLICATION;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		if (m_sApps != null)
		{
			xmlOut.WriteStartElement(APPS);
			for(String isList : m_sApps)
			{
				// Null names are dropped on write, so {"x", null} reads back as a one-element
				// array.
				if(isList != null)
				{
					xmlOut.WriteElementString(APP, isList);
				}
			}
			xmlOut.WriteEndElement();
		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String[] sNodeData;
		String sNodeNameElement;
		
		sNodeNameElement = GetElement(elementData, APPS);
		if(mLastElementFound){
			int nIndex = FindLastIndexOfElement(elementData, APPS);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// App elements are looked up only inside the apps element's text.
		sNodeData=GetElements(sNodeNameElement, APP);
		
		// m_sApps is left untouched unless app elements were found and a non-null array came back.
		if(mLastElementFound && sNodeData != null){
			m_sApps = new String[sNodeData.length];
			for(int i = 0; i < sNodeData.length;i++){
				m_sApps[i]=sNodeData[i];
			}
		}
	}
}
