/*
 * Requests a refresh of a resource identified by a name and a URL, sent as an APPLICATION-category
 * request whose body is a name element followed by a url element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RefreshResourceRequest extends BaseRequest
{
	// Instance.
	public String m_sName;
	public String m_sUrl;

	public RefreshResourceRequest()
	{
		// Set.
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("name", m_sName);
		xmlWriter.WriteElementString("url", m_sUrl);
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{
		String sCurrentString = xmlString;

		// Now perform a GetElement()
		m_sName = GetElement(sCurrentString, "name");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "name");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
		// When name was found, url is looked up only in the text after it, so a body listing url
		// before name would not be read here; each string is assigned even if its element is
		// absent.
		m_sUrl = GetElement(sCurrentString, "url");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "url");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
	}
}
