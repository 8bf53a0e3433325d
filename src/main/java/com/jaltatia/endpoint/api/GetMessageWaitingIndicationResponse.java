package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response to the GetMessageWaitingIndication request.
 * This returns the "message-waiting" property for the currently logged in user associated with the phone mode
 * upon logging into the Jaltatia Endpoint application. The setting will be a boolean value as to whether there are unreviewed messages
 * pending in the mailbox.
 */
public class GetMessageWaitingIndicationResponse extends BaseResponse 
{
	/**
	 * XML tag for message waiting
	 */
	private static final String MESSAGEWAITING = "message-waiting";

	/**
	 * returned "message-waiting" property for the currently logged in user associated with the phone mode
	 * upon logging into the Jaltatia Endpoint application 
	 */
	public boolean m_bMessagewaiting;
	
	public GetMessageWaitingIndicationResponse()
	{
		// The default is false, so a new response reports no waiting messages until the value is
		// set or read.
		m_bMessagewaiting = false;
		mCategory = MessageCategory.VOICEMAIL;
	}

    /**
     * @see BaseResponse#DeserializeProperties(String elementData)
     */
    public void DeserializeProperties(String elementData)
    {
		boolean bNodeData;

		// The tag name contains a hyphen, message-waiting, unlike the camel-case tags elsewhere;
		// both sides use the same constant.
		bNodeData = GetElementAsBool(elementData, MESSAGEWAITING);
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, MESSAGEWAITING);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// This is assigned even when the tag is absent, so a missing element replaces the value
		// with GetElementAsBool's result.
		m_bMessagewaiting = bNodeData;
	}

	/**
     * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
     */
    public void SerializeProperties(XmlTextWriter xmlOut) 
    {
		// This is always written as "true" or "false"; there is no specified flag for this field.
		xmlOut.WriteElementString(MESSAGEWAITING, Boolean.toString(m_bMessagewaiting));
	}
}
