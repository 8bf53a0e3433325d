/*
 * Push-category request carrying an optional message type and priority as enum text. Each is
 * written only when non-null, and on read each is converted through its enum's fromString only
 * when its element is found, so a fresh object keeps null for any element that is absent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PushStateRequest extends BaseRequest
{
	public PushStateRequest()
	{
		super();
		this.mCategory = MessageCategory.PUSH;
	}

	public PushMessage m_ePushMessageType = null;
	public PushPriorityType m_ePushPriority = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		if(this.m_ePushMessageType!=null)
		{
			// toString gives the message text, so _TOPLINE writes "TOPLINE".
			xmlWriter.WriteElementString("PushMessageType", this.m_ePushMessageType.toString());
		}

		if(this.m_ePushPriority!=null)
		{
			xmlWriter.WriteElementString("PushPriority", this.m_ePushPriority.toString());
		}

    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String xmlElemText = "";

		String tempxmlString = xml;
		
		// elements are read in order; after each one found the rest of the text is searched
		xmlElemText = GetElement(tempxmlString, "PushMessageType");
		if(mLastElementFound)
		{
			

			int tempLastIndex_PushMessageType = FindLastIndexOfElement(tempxmlString, "PushMessageType");

			if(tempLastIndex_PushMessageType != -1)
			{
				tempLastIndex_PushMessageType++;
				tempxmlString = tempxmlString.substring(tempLastIndex_PushMessageType);
			}
		
			// Text that matches no kind, such as "topline", becomes UNDEFINED; the field is then
			// non-null and is written back using UNDEFINED's text.
			this.m_ePushMessageType = PushMessage.fromString(xmlElemText);
		}

		
		xmlElemText = GetElement(tempxmlString, "PushPriority");
		if(mLastElementFound)
		{
			

			int tempLastIndex_PushPriority = FindLastIndexOfElement(tempxmlString, "PushPriority");

			if(tempLastIndex_PushPriority != -1)
			{
				tempLastIndex_PushPriority++;
				tempxmlString = tempxmlString.substring(tempLastIndex_PushPriority);
			}
		
			// PushPriority is searched only after PushMessageType when that element was found,
			// matching the write order.
			this.m_ePushPriority = PushPriorityType.fromString(xmlElemText);
		}

		
    }
    
}
