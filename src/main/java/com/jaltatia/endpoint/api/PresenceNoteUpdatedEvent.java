/*
 * Presence message carrying a single presence note, written as a presenceNote element and read
 * back into m_sPresenceNote.
 */
package com.jaltatia.endpoint.api;

public class PresenceNoteUpdatedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
	public String m_sPresenceNote;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		writer.WriteElementString("presenceNote", m_sPresenceNote);
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		// Assigned from the lookup whether or not presenceNote was found.
		m_sPresenceNote = GetElement(strXML, "presenceNote");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "presenceNote");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
	}
	
	public PresenceNoteUpdatedEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
