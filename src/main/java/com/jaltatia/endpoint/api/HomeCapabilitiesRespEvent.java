/*
 * Carries server capabilities text and an isFromCache flag as a PPM-category event; both elements
 * are always written and are read back in that order, with the input trimmed after the first one
 * found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HomeCapabilitiesRespEvent
    extends BaseMessage
{
	// Properties
	public String m_sServerCapabilities;
    public boolean m_bIsFromCache = false;
    
    // Constructors
    public HomeCapabilitiesRespEvent()
    {
        mCategory = MessageCategory.PPM;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("serverCapabilities", m_sServerCapabilities);
    	// The flag defaults to false and is written as "true" or "false" on every call.
    	writer.WriteElementString("isFromCache", Boolean.toString(m_bIsFromCache));
    }

    @Override
    public void DeserializeProperties(String props)
    {
    	m_sServerCapabilities = GetElement(props, "serverCapabilities");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "serverCapabilities");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_bIsFromCache = GetElementAsBool(props, "isFromCache");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "isFromCache");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }
}
