package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Message in the PRESENCE category. It extends BaseMessage rather than a request or response
 * class.
 */
public class SelfPresenceEvent extends BaseMessage
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SelfPresenceEvent()
	{
		this.mCategory = MessageCategory.PRESENCE;
	}

	// -------------------------------------------------------------------------
	// Public Members
	// -------------------------------------------------------------------------

	/**
	 *  state
	 */
	public PresenceState		m_eState;

	// -------------------------------------------------------------------------
	// Public Methods
	// -------------------------------------------------------------------------
	/**
	 * Called by the base class' Serialize() method.
	 * 
	 * @param xmlWriter The XmlTextWriter object to use to encode the XML data.
	 *            
	 * @return void
	 */
	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// state is left out when null, so the event can carry no elements at all.
		if (m_eState!=null)
			xmlWriter.WriteElementString("state", m_eState.toString());
	}

	/**
	 * Called by the base class' Deserialize() method.
	 * 
	 * @param xmlText The string containing the serialized object.
	 *            
	 * @return void
	 */
	public void DeserializeProperties( String xmlText )
	{
		String sVal;

		sVal = GetElement(xmlText,"state");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText,"state");
			if (startPosition!=-1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
			// m_eState is set only when state was found. Otherwise it keeps its current value.
			m_eState = PresenceState.fromString(sVal);
		}
	}
}
