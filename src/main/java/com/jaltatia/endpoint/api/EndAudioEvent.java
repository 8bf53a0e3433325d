package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Sent by the Endpoint when audio monitoring has ended.
 *
 */

public class EndAudioEvent extends BaseMessage 
{
	/** 
	 * connection Id of the session whose audio ended
	 */
	public int m_nConnectionId = -1;
    
    /**
	* Reason code for end audio monitoring
	*/
	public int m_nReasonCode = -1;
    
	/** 
	 * Constructor. 
	 */
	public EndAudioEvent()
	{
        mCategory = MessageCategory.AUDIO;
	}
 
    /**
	/* <!-- "Private" specific methods -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{                
		// Both ids are always written, -1 defaults included.
		xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		xmlWriter.WriteElementString("reasonCode", Integer.toString(m_nReasonCode));
	}

	public void DeserializeProperties(String xmlFragment)
	{
		// reasonCode is searched only in the text left after connectionId, so connectionId must
		// come first.
		m_nConnectionId = GetElementAsInt(xmlFragment, "connectionId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "connectionId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}

		m_nReasonCode = GetElementAsInt(xmlFragment, "reasonCode");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "reasonCode");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
	}
}
