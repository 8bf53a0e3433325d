/*
 * Holds one entity's presence record (identifiers, a contact URI, an optional contact id, any
 * number of channel entries, one person entry and a calculated flag) and maps it to and from XML.
 * Each nested PresenceElement is written inside a channelData or personData wrapper by its own
 * serializer. On reading, each wrapper's inner text is handed to a fresh PresenceElement.
 * Deserialization walks the elements in write order and trims the input past each one it finds.
 */
package com.jaltatia.endpoint.api;

public class PresenceData extends com.jaltatia.endpoint.api.common.XMLObject
{
	public String m_sUserId;
	public String m_sPresentity;
	public String m_sContactUri;
	public int m_nContactId = -1;
	/**
	 * Set only from whether contactId was found when reading; while false, contactId is left out
	 * on writing.
	 */
	public boolean m_bContactIdSpecified = false;
	public PresenceElement[] m_ChannelData;
	public PresenceElement m_PersonData;
	public boolean m_bIsCalculated = true;
	
	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		writer.WriteElementString("userId",m_sUserId);
		writer.WriteElementString("presentity",m_sPresentity);
		writer.WriteElementString("contactUri",m_sContactUri);
		if (m_bContactIdSpecified)
			writer.WriteElementString("contactId", Integer.toString(m_nContactId));
		// Null slots are skipped, so reading the output back gives an array only as long as the
		// non-null entries.
		if (m_ChannelData != null)
			for (PresenceElement el : m_ChannelData)
				if (el != null)
				{
					writer.WriteStartElement("channelData");
					el.SerializeProperties(writer);
					writer.WriteEndElement();
				}
		if (m_PersonData != null)
		{
			writer.WriteStartElement("personData");
			m_PersonData.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("isCalculated", Boolean.toString (m_bIsCalculated));
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		String strValue;
		int nIndex;
		
		m_sUserId = GetElement(strXML, "userId");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "userId");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sPresentity = GetElement(strXML, "presentity");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "presentity");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sContactUri = GetElement(strXML, "contactUri");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "contactUri");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_nContactId = GetElementAsInt(strXML, "contactId");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "contactId");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_bContactIdSpecified = mLastElementFound;
		
		String[] astrXMLs = GetElements(strXML, "channelData");
		if (mLastElementFound)
		{
			// Trims past the channelData list, so personData and isCalculated are searched for
			// only after it.
			nIndex = FindLastIndexOfElementsList(strXML, "channelData", 0);
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			if (astrXMLs != null)
			{
				m_ChannelData = new PresenceElement[astrXMLs.length];
				for (int i = 0; i < astrXMLs.length; i++)
				{
					m_ChannelData[i] = new PresenceElement();
					m_ChannelData[i].DeserializeProperties(astrXMLs[i]);
				}
			}
		}
		
		strValue = GetElement(strXML, "personData");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "personData");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			// An empty personData body leaves m_PersonData as it was rather than building an empty
			// element.
			if (!strValue.equals("")) // There may be no personData
			{
				m_PersonData = new PresenceElement();
				m_PersonData.DeserializeProperties(strValue);
			}
		}
		
		m_bIsCalculated = GetElementAsBool(strXML, "isCalculated");
		if (mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(strXML, "isCalculated");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}	
	}
}
