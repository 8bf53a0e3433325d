/*
 * Media response holding media types. Each type is written as a repeated "mediaType" element with
 * the enum's text and parsed back with MediaType.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetMediaCapabilitiesResponse
 */
public class SetMediaCapabilitiesResponse extends BaseResponse {

	public MediaType[] m_eMediaType;
	
	public SetMediaCapabilitiesResponse()
	{
		mCategory = MessageCategory.MEDIA;
	}
	
	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		if (m_eMediaType  != null)
		{
			for (MediaType mt : m_eMediaType)
			{
				// Null entries are dropped, so the array read back can be shorter than the one
				// written.
				if (mt != null)
					xmlTextWriter.WriteElementString("mediaType", mt.toString());
			}
		}
	}
	public void DeserializeProperties(final String s)
	{
		int i;
		int end;
		String p = s;
		String[] list;

		list =  GetElements(p, "mediaType");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElementsList(p, "mediaType", 0);
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			if (list != null)
			{
				m_eMediaType = new MediaType[list.length];
				for (i = 0; i < list.length; i++)
				{
					// The array is sized to the number of elements found, with one MediaType per
					// element in input order.
					m_eMediaType[i] = MediaType.fromString(list[i]);
				}
			}
		}
	}
}
