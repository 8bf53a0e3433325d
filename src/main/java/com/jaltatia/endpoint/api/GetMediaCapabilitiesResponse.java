package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This response is sent from the Client Controller to the Jaltatia Endpoint application when querying the client capabilities.
 * The client capabilities can be all active capabilities (currentCaps tag) or
 * simply a list of all locally supported capabilities by the client
 */
public class GetMediaCapabilitiesResponse  extends BaseResponse 
{
	/**
	 * XML tag for the boolean currentCaps flag.
	 */
	private static final String CURRENTCAPS =	"currentCaps";
	/**
	 * This XML tag repeats once per media format, each element wrapping that format's own
	 * properties with no outer list element.
	 */
	private static final String MEDIAFORMATS =	"mediaFormats";
	
	/**
	 * Return all active capabilities if true. Otherwise just list existing capabilities.
	 */
	public boolean m_bCurrentCaps;
	
	/**
	 * List of Media Formats, Depending on the m_bCurrentCaps field, MediaFormats can  return both active and possible caps. It can return either audio caps, video caps or audio and video caps.
	 */
	public MediaFormat[] m_MediaFormats;

	public GetMediaCapabilitiesResponse()
	{
		m_bCurrentCaps = false;
		mCategory = MessageCategory.USER_INTERFACE;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		// currentCaps is always written, even when false, and it precedes the formats. The reader
		// takes it first and trims the input before looking for formats.
		xmlOut.WriteElementString(CURRENTCAPS, Boolean.toString(m_bCurrentCaps));
		
		if (m_MediaFormats != null)
		{
			for (MediaFormat MediaFormat : m_MediaFormats)
			{
				if (MediaFormat != null)
				{
					xmlOut.WriteStartElement(MEDIAFORMATS);
					MediaFormat.SerializeProperties(xmlOut);
					xmlOut.WriteEndElement();
				}
			}

		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	@SuppressWarnings("deprecation")
	public void DeserializeProperties(String elementData)
	{
		String[] sNodeData;
		boolean nNodeData;

		nNodeData = GetElementAsBool(elementData, CURRENTCAPS);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, CURRENTCAPS);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// This is assigned even when currentCaps is missing, taking GetElementAsBool's result for
		// an absent tag.
		this.m_bCurrentCaps = nNodeData;

		sNodeData = GetElements(elementData, MEDIAFORMATS);
	    if (mLastElementFound)
	    {
	        int nIndex = FindLastIndexOfElementsList(elementData, MEDIAFORMATS, 0);
	        if (nIndex != -1)
	        	elementData = elementData.substring(nIndex + 1);

		    // The array is replaced only when mediaFormats elements were found and a non-null
		    // array came back.
		    if (sNodeData != null)
		    {
		    	this.m_MediaFormats = new MediaFormat[sNodeData.length];

				for (int i = 0; i < sNodeData.length; i++)
				{
					 // Every slot gets a fresh MediaFormat, so the array read back holds no nulls
					 // even though nulls were skipped on write.
					 this.m_MediaFormats[i] = new MediaFormat();
					 this.m_MediaFormats[i].DeserializeProperties(sNodeData[i]);
				}
		    }
	    }
	}
}
