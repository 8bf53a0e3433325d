/*
 * Carries a script-category request naming an application id plus four integer codes: type,
 * subType, elementId and command. All five elements are always written in that order.
 * Deserialization reads them back in the same order and cuts the input after each element it
 * finds, so the next lookup scans only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ScriptCommandRequest extends BaseRequest
{
  public ScriptCommandRequest()
  {
    this.mCategory = MessageCategory.SCRIPT;
  }

	public String m_sAppId;

	/**
	 * These four int fields default to -1 and are always serialized, so unset values appear as
	 * "-1".
	 */
	public int m_nType = -1;

	public int m_nSubType = -1;

	public int m_nElementId = -1;

	public int m_nCommand = -1;

	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("appId", this.m_sAppId);
		xtw.WriteElementString("type", Integer.toString(this.m_nType));
		xtw.WriteElementString("subType", Integer.toString(this.m_nSubType));
		xtw.WriteElementString("elementId", Integer.toString(this.m_nElementId));
		xtw.WriteElementString("command", Integer.toString(this.m_nCommand));
	}

	@Override
	public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;
    m_sAppId = GetElement(xml, "appId");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "appId");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		// Because of the trimming, reordering these reads would break them: reading subType before
		// type would miss type once the text up to subType has been cut away.
		m_nType = GetElementAsInt(xml, "type");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "type");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		m_nSubType = GetElementAsInt(xml, "subType");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "subType");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		m_nElementId = GetElementAsInt(xml, "elementId");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "elementId");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}

		m_nCommand = GetElementAsInt(xml, "command");
		if (this.mLastElementFound)
		{
			nLastIndex = this.FindLastIndexOfElement(xml, "command");
			if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
		}
	}
}
