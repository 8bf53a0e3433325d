/*
 * Asks to remove an access-list entry, in the presence category, identified by a watcher id, a
 * watcher URI or both. Each identifier is written only when its Specified flag is set. On read,
 * each flag records whether its element was found; watcherId is searched before watcherURI, and
 * the input is cut past watcherId when it is present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RemoveACLEntryRequest extends BaseRequest
{
	public String	m_sWatcherId;
	public boolean	m_bWatcherIdSpecified = false;
	public String	m_sWatcherURI;
	public boolean	m_bWatcherURISpecified = false;

	public RemoveACLEntryRequest()
	{
		mCategory = MessageCategory.PRESENCE;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		if (m_bWatcherIdSpecified)
			objWriter.WriteElementString("watcherId", m_sWatcherId);

		if (m_bWatcherURISpecified)
			objWriter.WriteElementString("watcherURI", m_sWatcherURI);
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_sWatcherId = GetElement(strXml, "watcherId");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "watcherId");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bWatcherIdSpecified = mLastElementFound;

		m_sWatcherURI = GetElement(strXml, "watcherURI");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "watcherURI");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
		m_bWatcherURISpecified = mLastElementFound;
	}
}
