package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from the Jaltatia Endpoint application to Jaltatia Services platform to get the contents of the Notes section for the
 * specified call from the call history list.
 */
public class GetHistoryNotesRequest extends BaseRequest 
{
	/**
	 * XML tag for initial entry in the history list
	 */
	private static final String CALLHISTORYID =	"callHistoryId";
	
	/**
	 * Initial entry in the history list 
	 */
	public int m_nCallHistoryId;

	public GetHistoryNotesRequest()
	{
		// -1 is the unset default. It is still written out as "-1" because serialization does not
		// check it.
		m_nCallHistoryId = -1;
		mCategory = MessageCategory.HISTORY;
	}

	/**
	 * @see BaseRequest#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		xmlOut.WriteElementString(CALLHISTORYID, Integer.toString(m_nCallHistoryId));
	}

	/**
	 * @see BaseRequest#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		int nNodeData;

		nNodeData = GetElementAsInt(elementData, CALLHISTORYID);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, CALLHISTORYID);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		// This is assigned whether or not the tag was found. A missing callHistoryId replaces the
		// -1 default with whatever GetElementAsInt returned.
		m_nCallHistoryId = nNodeData;
	}
}
