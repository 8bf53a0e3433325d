/*
 * Reports media types and a forceAll flag in a media-category response. Each non-null MediaType is
 * written as a mediaType element through its toString and read back through MediaType.fromString,
 * one entry per matched element. forceAll follows the list on both sides, and the input is cut
 * past the list before forceAll is looked up.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegisterMediaCapabilitiesResponse extends BaseResponse {
	 
	public MediaType[] m_eMediaType;
	public boolean m_bForceAll;
	
	public RegisterMediaCapabilitiesResponse() {
		mCategory = MessageCategory.MEDIA;
		m_bForceAll = false;
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		if ( m_eMediaType != null ) {
	    	for (MediaType mediaType : m_eMediaType) {
	    		// Null entries are dropped, so {a, null, b} writes two mediaType elements and
	    		// reads back as a two-entry array.
	    		if (mediaType != null)
	    			rWriter.WriteElementString("mediaType", mediaType.toString());
	    	}			
		}

		rWriter.WriteElementString("forceAll", Boolean.toString(m_bForceAll));
	}
	
	public void DeserializeProperties(String rString) 
	{
		String[] sMediaTypes = GetElements(rString, "mediaType");
    	
    	if (mLastElementFound) {
    		
    		int nLastIndex = FindLastIndexOfElementsList(rString, "mediaType", 0);
    		if (nLastIndex != -1) {
    			rString = rString.substring(nLastIndex + 1);
        	}
    		
    		if (sMediaTypes != null) {
	    		m_eMediaType = new MediaType[sMediaTypes.length];
	        	
	    		for (int i = 0; i < sMediaTypes.length; i++) {
	    			
	        		m_eMediaType[i] = MediaType.fromString(sMediaTypes[i]);
	        	}
    		}
    	}
    	
    	m_bForceAll = GetElementAsBool(rString, "forceAll");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "forceAll");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
	}
}
