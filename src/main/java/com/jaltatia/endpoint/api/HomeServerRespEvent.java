/*
 * Carries home server information text and an isFromCache flag as a PPM-category event, writing
 * both elements every time and reading them back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HomeServerRespEvent
    extends BaseMessage
{
    // Properties
	public String m_sHomeServerInfo;
    public boolean m_bIsFromCache = false;
    
    // Constructors
    public HomeServerRespEvent()
    {
        mCategory = MessageCategory.PPM;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("homeServerInfo", m_sHomeServerInfo);
    	writer.WriteElementString("isFromCache", Boolean.toString(m_bIsFromCache));
    }
    
    @Override
    public void DeserializeProperties(String props)
    {
       	// Once homeServerInfo is found, the input is cut past it, so isFromCache is looked for
       	// only in the text after it.
       	m_sHomeServerInfo = GetElement(props, "homeServerInfo");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "homeServerInfo");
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
