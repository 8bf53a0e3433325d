package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response to the GetFeatureList request.
 * This message provides the list of features for the client.
 */
public class GetFeatureListResponse  extends BaseResponse 
{	
	/**
	 * XML tag for collection of optional features
	 */
	private static final String LIST =	 "list";


	/**
	 * List of optional features for the client
	 */
	public FeatureList m_List;
	
	public GetFeatureListResponse()
	{
		mCategory = MessageCategory.FEATURE;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		// A null list writes nothing, not even an empty list element, so reading it back leaves
		// m_List null.
		if (m_List != null)
		{
			xmlOut.WriteStartElement(LIST);
			m_List.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String sNodeData;

		// The nested feature markup is taken as one string and handed to FeatureList to parse.
		sNodeData = GetElement(elementData, LIST);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, LIST);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);

			// An empty list element leaves m_List null rather than creating an empty FeatureList.
			// Only non-empty content is parsed.
			if(!sNodeData.equals(""))
			{
				m_List = new FeatureList();
				m_List.DeserializeProperties(sNodeData);
			}
		}
	}

}
