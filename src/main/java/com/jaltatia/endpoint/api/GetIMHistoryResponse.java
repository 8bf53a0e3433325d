package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response to the GetIMHistory request.
 * This message returns a set of instant messages.
 */
public class GetIMHistoryResponse  extends BaseResponse 
{
	/**
	 * XML tag for String array of messages
	 */
	private static final String MESSAGES = "messages";
	/**
	 * String array of messages 
	 */
	public String[] m_sMessages;
	
	public GetIMHistoryResponse()
	{
		mCategory = MessageCategory.HISTORY;
	}

    /**
     * @see BaseResponse#DeserializeProperties(String elementData)
     */
	@SuppressWarnings("deprecation")
	public void DeserializeProperties(String elementData) 
	{
		String[] sNodeData;

        // Messages arrive as repeated sibling messages elements with no wrapper, mirroring
        // SerializeProperties.
        sNodeData = GetElements(elementData, MESSAGES);
	    if (mLastElementFound)
	    {
	        int nIndex = FindLastIndexOfElementsList(elementData, MESSAGES, 0);
	        if (nIndex != -1)
	        	elementData = elementData.substring(nIndex + 1);

		    // m_sMessages is replaced only if the tag was found and a non-null array came back;
		    // otherwise the old value stays.
		    if (sNodeData != null)
		    {
		    	this.m_sMessages = new String[sNodeData.length];

				for (int i = 0; i < sNodeData.length; i++)
				  this.m_sMessages[i] = sNodeData[i];
		    }
	    }
	}

	/**
     * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
     */
    public void SerializeProperties(XmlTextWriter xmlOut) 
    {
        if (m_sMessages != null)
        {
            // A null array writes no elements at all.
            for (String msg : m_sMessages)
            {
                // Null messages are skipped, so the array read back may be shorter than the one
                // written.
                if (msg != null)
                    xmlOut.WriteElementString(MESSAGES, msg);
            }
        }
    }
}
