/*
 * Presence message naming which kind of presence data has expired. It is written as a single Type
 * element when set and read back through PresenceDataType.fromString.
 */
package com.jaltatia.endpoint.api;

public class PresenceDataExpiredEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	/// <summary>
	/// Type of expired presence data
	/// </summary>
	public PresenceDataType m_eType;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		if (m_eType != null)
			writer.WriteElementString("Type", m_eType.toString() );
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		String strValue;
		int nIndex;
		
		strValue = GetElement(strXML, "Type");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "Type");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			// Text that is not recognised becomes UNDEFINED, not null, so m_eType is non-null
			// whenever Type was found.
			m_eType = PresenceDataType.fromString(strValue);
		}
	}
    
    public PresenceDataExpiredEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
