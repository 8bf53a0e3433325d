package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from the Jaltatia Services platform to the Jaltatia Endpoint application
 * in response to the GetIMSettings request. This message provides the configuration
 * settings related to the Instant Messaging functionality.
 * 
 * @see IMSettings
 */
public class GetIMSettingsResponse  extends BaseResponse 
{
	/**
	 * XML tag for IMSettings
	 */
	private static final String DATA = "data";
	
	/**
	 * IMSettings 
	 */
	public IMSettings m_Data;
	
	public GetIMSettingsResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		// Null settings produce no data element, and the reader turns that back into a null
		// m_Data.
		if (m_Data != null)
		{
			xmlOut.WriteStartElement(DATA);
			m_Data.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String sNodeName;

		sNodeName = GetElement(elementData, DATA);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, DATA);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex +1);
			// An empty data element also leaves m_Data null instead of a default IMSettings. Only
			// non-empty content is handed to IMSettings to parse.
			if(!sNodeName.equals(""))
			{
				m_Data = new IMSettings();
				m_Data.DeserializeProperties(sNodeName);
			}
		}
	}


}
