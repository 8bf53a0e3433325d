/*
 * Presence message carrying a list of PresenceData records. Each record is written inside its own
 * presData element and rebuilt from that element's inner text.
 */
package com.jaltatia.endpoint.api;

public class PresenceEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	public PresenceData[] m_PresData;
	
	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		if (m_PresData != null)
			for (PresenceData el : m_PresData)
				if (el != null)
				{
					writer.WriteStartElement("presData");
					el.SerializeProperties(writer);
					writer.WriteEndElement();
				}
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		// Each string returned is the body of one presData element. m_PresData is replaced only
		// when the lookup succeeds and returns a non-null array; otherwise it keeps its earlier
		// value.
		String[] astrXMLs = GetElements(strXML, "presData");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(strXML, "presData", 0);
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			if (astrXMLs != null)
			{
				m_PresData = new PresenceData[astrXMLs.length];
				for (int i = 0; i < astrXMLs.length; i++)
				{
					m_PresData[i] = new PresenceData();
					m_PresData[i].DeserializeProperties(astrXMLs[i]);
				}
			}
		}
	}
	
    public PresenceEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
	
}
