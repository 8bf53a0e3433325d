/*
 * One watcher entry (user id, display name, resource URI, id and an optional approval flag)
 * converted to and from XML in that element order.
 */
package com.jaltatia.endpoint.api;

public class PresenceWatcher extends com.jaltatia.endpoint.api.common.XMLObject
{
	public String m_sUserId;
	public String m_sUserDisplayName;
	public String m_sResourceURI;
	public String m_sId;
	public boolean m_bApproved = false;
	/**
	 * Marks whether approved was present when read. Only then is approved written, so a default
	 * false is not sent.
	 */
	public boolean m_bApprovedSpecified = false;

	@Override
	public void SerializeProperties(com.jaltatia.endpoint.api.common.XmlTextWriter writer)
	{
		writer.WriteElementString("userId", m_sUserId);
		writer.WriteElementString("userDisplayName", m_sUserDisplayName);
		writer.WriteElementString("resourceURI", m_sResourceURI);
		writer.WriteElementString("id", m_sId);
		if (m_bApprovedSpecified)
			writer.WriteElementString("approved", Boolean.toString(m_bApproved));
	}
	
	@Override
	public void DeserializeProperties(String strXML)
	{
		// Strings are assigned straight from each lookup. After each element found the input is
		// cut past it, so later elements are searched only in the text that follows.
		m_sUserId = GetElement(strXML, "userId");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "userId");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sUserDisplayName = GetElement(strXML, "userDisplayName");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "userDisplayName");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sResourceURI = GetElement(strXML, "resourceURI");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "resourceURI");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_sId = GetElement(strXML, "id");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "id");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		// m_bApproved is overwritten from the lookup even when approved is missing;
		// m_bApprovedSpecified records which case happened.
		m_bApproved = GetElementAsBool(strXML, "approved");
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(strXML, "approved");
			if (nIndex != -1)
				strXML = strXML.substring(nIndex + 1);
		}
		m_bApprovedSpecified = mLastElementFound;
	}
}
