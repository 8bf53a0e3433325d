package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from the Jaltatia Services platform to the Jaltatia Endpoint application in response
 * to the GetGroupList request. This message provides the list of contact groups to which the user is
 * subscribed for presence updates.
 */
public class GetGroupListResponse  extends BaseResponse 
{	
	/**
	 * XML tag for list of Groups
	 */
	private static final String LIST =	 "list";
	/**
	 * Each group name is written as its own group element inside the list element.
	 */
	private static final String ITEM =	"group";
	

	/**
	 * List of contact groups 
	 */
	public String[] m_sList;
	
	public GetGroupListResponse()
	{
		mCategory = MessageCategory.CONTACTS;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		if (m_sList != null)
		{
			xmlOut.WriteStartElement(LIST);
			for(String isList : m_sList)
			{
				// Null names are skipped, so the array read back can be shorter. {"a", null, "b"}
				// writes two group elements and reads back with length 2.
				if(isList != null)
				{
					xmlOut.WriteElementString(ITEM, isList);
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
		
		sNodeNameElement = GetElement(elementData, LIST);
		if(mLastElementFound){
			int nIndex = FindLastIndexOfElement(elementData, LIST);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// Group elements are searched only inside the list element's text, not in the whole
		// message.
		sNodeData=GetElements(sNodeNameElement, ITEM);
		
		// m_sList is replaced only when this lookup sets mLastElementFound and returns a non-null
		// array. Otherwise it keeps its previous value.
		if(mLastElementFound && sNodeData != null){
			m_sList = new String[sNodeData.length];
			for(int i = 0; i < sNodeData.length;i++){
				m_sList[i]=sNodeData[i];
			}
		}

	}
}
