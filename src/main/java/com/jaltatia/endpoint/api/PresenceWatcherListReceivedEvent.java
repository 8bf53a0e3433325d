/*
 * Presence message carrying the list of watchers. Each is written in its own watchers element and
 * rebuilt as a PresenceWatcher from that element's inner text.
 */
package com.jaltatia.endpoint.api;

public class PresenceWatcherListReceivedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	public PresenceWatcher[] m_Watchers;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		// Null entries are skipped, so the element count can be lower than the array length.
		if (m_Watchers != null)
			for (PresenceWatcher el : m_Watchers)
				if (el != null)
				{
					writer.WriteStartElement("watchers");
					el.SerializeProperties(writer);
					writer.WriteEndElement();
				}
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		String[] astrXMLs = GetElements(strXML, "watchers");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElementsList(strXML, "watchers", 0);
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
			
			if (astrXMLs != null)
			{
				// A fresh array sized to the elements found replaces any earlier list.
				m_Watchers = new PresenceWatcher[astrXMLs.length];
				for (int i = 0; i < astrXMLs.length; i++)
				{
					m_Watchers[i] = new PresenceWatcher();
					m_Watchers[i].DeserializeProperties(astrXMLs[i]);
				}
			}
		}	
	}
    
    public PresenceWatcherListReceivedEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
