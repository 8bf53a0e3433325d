/*
 * Carries a presence message reporting a connection stage, a connection status and an optional
 * error code, and converts it to and from XML elements. Serialization writes each field only when
 * it is set. Deserialization reads the elements in the same order and trims the input after each
 * one it finds, so each later lookup searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

public class PresenceConnectionStatusUpdateEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	/// <summary>
	/// Connection stage
	/// </summary>
	public PresenceConnectionStage m_eConnectionStage;
	/// <summary>
	/// Connection status
	/// </summary>
	public PresenceConnectionStatus m_eConnectionStatus;
	/// <summary>
	/// Error code, if any
	/// </summary>
	public int m_nErrorCode = -1;
	/**
	 * Gates ErrorCode in both directions: it is written only when this is true, and reading sets
	 * this from whether ErrorCode was found, so the default -1 is not written on its own.
	 */
	public boolean m_bErrorCodeSpecified = false;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		if (m_eConnectionStage != null)
			writer.WriteElementString("ConnectionStage", m_eConnectionStage.toString() );
		if (m_eConnectionStatus != null)
			writer.WriteElementString("ConnectionStatus", m_eConnectionStatus.toString() );
		if (m_bErrorCodeSpecified)
			writer.WriteElementString("ErrorCode", Integer.toString(m_nErrorCode) );
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		String strValue;
		int nIndex;
		
		strValue = GetElement(strXML, "ConnectionStage");
		if (mLastElementFound)
		{
			// Cuts the text up to and including the returned index, so ConnectionStatus and
			// ErrorCode are looked for only after ConnectionStage.
			nIndex = FindLastIndexOfElement(strXML, "ConnectionStage");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eConnectionStage = PresenceConnectionStage.fromString(strValue);
		}
		
		strValue = GetElement(strXML, "ConnectionStatus");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "ConnectionStatus");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			m_eConnectionStatus = PresenceConnectionStatus.fromString(strValue);
		}
		
		m_nErrorCode = GetElementAsInt(strXML, "ErrorCode");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "ErrorCode");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_bErrorCodeSpecified = mLastElementFound;
	}
    
    public PresenceConnectionStatusUpdateEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
	
}
