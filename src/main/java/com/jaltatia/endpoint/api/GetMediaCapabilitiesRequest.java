package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from the Jaltatia Endpoint application to the Client Controller when querying the client capabilities for a particular media type.
 * The client capabilities can be query for Audio or Video separately or both.
 */
public class GetMediaCapabilitiesRequest extends BaseRequest 
{

	/**
	 * XML tag for one requested media type; it repeats once per entry with no wrapper element.
	 */
	private static final String MEDIATYPE =	"mediaType";
	
	/**
	 * MediaType requested
	 */
	public MediaType[] m_eMediaType;
	
	public GetMediaCapabilitiesRequest()
	{
		mCategory = MessageCategory.USER_INTERFACE;
	}

	/**
	 * @see BaseRequest#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		if (m_eMediaType != null)
		{
			for (MediaType MediaType : m_eMediaType)
			{
				// Null entries are not written, so an array with one null slot reads back one
				// element shorter.
				if (MediaType != null)
					xmlOut.WriteElementString(MEDIATYPE, MediaType.toString());
			}
		}
	}

	/**
	 * @see BaseRequest#DeserializeProperties(String elementData)
	 */
	@SuppressWarnings("deprecation")
	public void DeserializeProperties(String elementData)
	{
		String[] sNodeData;

		sNodeData = GetElements(elementData, MEDIATYPE);
	    if (mLastElementFound)
	    {
	        int nIndex = FindLastIndexOfElementsList(elementData, MEDIATYPE, 0);
	        if (nIndex != -1)
	        	elementData = elementData.substring(nIndex + 1);

		    // The array is replaced only when mediaType elements were found and a non-null array
		    // came back.
		    if (sNodeData != null)
		    {
		    	this.m_eMediaType = new MediaType[sNodeData.length];

				for (int i = 0; i < sNodeData.length; i++)
				{
				  // Each element's text is converted with MediaType.fromString, the counterpart of
				  // the toString used when writing.
				  this.m_eMediaType[i] = MediaType.fromString(sNodeData[i]);
				}
		    }
	    }
	}


}
