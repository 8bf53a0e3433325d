package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response to GetHistoryNotes request.
 */
public class GetHistoryNotesResponse  extends BaseResponse 
{

	/**
	 * XML tag for String list of notes from call history list
	 */
	private static final String NOTES =	"notes";

	/**
	 * return String list of notes from call history list 
	 */
	public String m_sNotes;
	
	public GetHistoryNotesResponse()
	{
		mCategory = MessageCategory.HISTORY;
	}

	/**
     * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
     */
    public void SerializeProperties(XmlTextWriter xmlOut) 
    {
		// This is written with no null check, unlike the list responses, so an unset m_sNotes goes
		// straight to the writer.
		xmlOut.WriteElementString(NOTES, m_sNotes);
    }
	
	/**
     * @see BaseResponse#DeserializeProperties(String elementData)
     */
    public void DeserializeProperties(String elementData)
    {
		String sNodeData;

		sNodeData = GetElement(elementData, NOTES);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, NOTES);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		// This is overwritten even when the notes tag is absent, taking whatever GetElement
		// returned.
		m_sNotes = sNodeData;
	}

}
