/*
 * Wraps an optional Feature and a local flag in a feature-category request. The Feature's own
 * properties are written nested inside a feature element, followed by local. On reading, the
 * feature element's inner text is handed to a fresh Feature, and the input is cut past that
 * element before local is looked up.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegisterFeatureRequest extends BaseRequest {

	public Feature m_Feature;
	public boolean m_bLocal;
	
	public RegisterFeatureRequest() {
		mCategory = MessageCategory.FEATURE;
		m_bLocal = false;
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		if ( m_Feature != null ) {
			rWriter.WriteStartElement("feature");
			m_Feature.SerializeProperties(rWriter);
			rWriter.WriteEndElement();
		}

		rWriter.WriteElementString("local", Boolean.toString(m_bLocal));
	}
	
	public void DeserializeProperties(String rString) 
	{
		String sFeature = GetElement(rString, "feature");
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "feature");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
			
    		// An empty feature element leaves m_Feature untouched instead of building an empty
    		// Feature.
    		if (!sFeature.equals("")) {
                m_Feature = new Feature();
            	m_Feature.DeserializeProperties(sFeature);
            }
    	}
    	
		m_bLocal = GetElementAsBool(rString, "local");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "local");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

	}
}
