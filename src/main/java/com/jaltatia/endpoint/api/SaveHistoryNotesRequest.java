/*
 * Carries a history-category request pairing a call-history id with note text, and both elements
 * are always written. Deserialization reads callHistoryId first, trims the input past it, then
 * reads notes from the rest, which matches the write order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SaveHistoryNotesRequest extends BaseRequest
{
  public SaveHistoryNotesRequest()
  {
    this.mCategory = MessageCategory.HISTORY;
  }

  /**
   * Always serialized, so an unset id is sent as "-1".
   */
  public int m_nCallHistoryId = -1;
  public String m_sNotes;

  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
		xtw.WriteElementString("callHistoryId", Integer.toString(m_nCallHistoryId));
		xtw.WriteElementString("notes", m_sNotes);
  }

	@Override
	public void DeserializeProperties (String xml)
	{
		// Holds the end position of the element just found, which is used to cut xml before the
		// next lookup.
		int nLastIndex = -1;

		this.m_nCallHistoryId = this.GetElementAsInt(xml, "callHistoryId");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "callHistoryId");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		m_sNotes = GetElement(xml, "notes");
		if(mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "notes");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}
	}
}
