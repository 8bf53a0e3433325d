/*
 * Media request listing media formats plus a prompting flag. Each format is written as its own
 * repeated "mediaFormats" element. On reading, every such element becomes a new MediaFormat in the
 * array, in input order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetMediaCapabilitiesRequest
 */
public class SetMediaCapabilitiesRequest extends BaseRequest {

	public MediaFormat[] m_MediaFormats;
	public boolean m_bPrompting;
	
	public SetMediaCapabilitiesRequest()
	{
		mCategory = MessageCategory.MEDIA;
		m_bPrompting = false;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		if (m_MediaFormats != null)
		{
			for (MediaFormat mf : m_MediaFormats)
			{
				// Null entries are skipped. A three-slot array with one null writes two elements
				// and reads back as a two-element array.
				if (mf != null)
				{
					xmlTextWriter.WriteStartElement("mediaFormats");
					mf.SerializeProperties(xmlTextWriter);
					xmlTextWriter.WriteEndElement();
				}
			}
		}
		xmlTextWriter.WriteElementString("prompting", Boolean.toString(m_bPrompting));
	}
	public void DeserializeProperties(final String s)
	{
		int i;
		int end;
		String p = s;
		String[] list;

		list =  GetElements(p, "mediaFormats");
		if (mLastElementFound == true)
		{
			// The work copy is cut at the index FindLastIndexOfElementsList returns plus one, so
			// prompting is sought only in text after the format list.
			end = FindLastIndexOfElementsList(p, "mediaFormats", 0);
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			if (list != null)
			{
				m_MediaFormats = new MediaFormat[list.length];
				for (i = 0; i < list.length; i++)
				{
					m_MediaFormats[i] = new MediaFormat();
					m_MediaFormats[i].DeserializeProperties(list[i]);
				}
			}
		}
		// Found or not, m_bPrompting takes whatever GetElementAsBool returns, overwriting the
		// constructor's false.
		m_bPrompting = GetElementAsBool(p, "prompting");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "prompting");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}

	}
}
