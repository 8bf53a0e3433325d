/*
 * CONFIGURATION message that names a disconnected client by integer id, carried in a single
 * disconnectedClientId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** A client has disconnected. */
public class ClientDisconnectedEvent extends BaseMessage
{
	public ClientDisconnectedEvent()
	{
		super();
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	/** The id of the client that is disconnected. */
	public int m_nDisconnectedClientId = -1;
	
	/**
	 * The id is always written, so an object whose id was never assigned sends "-1".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{		
		xmlWriter.WriteElementString("disconnectedClientId", Integer.toString(m_nDisconnectedClientId));		
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// The field always takes the result of GetElementAsInt, whether or not the element was
		// present in the segment.
		m_nDisconnectedClientId = GetElementAsInt(sXmlSegment, "disconnectedClientId");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "disconnectedClientId");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
