/*
 * Describes a held session as a message in the SESSION category, carrying a connection id, an
 * optional nested line appearance and three optional security flags. Each flag has a paired
 * Specified field: SerializeProperties writes a flag only when that field is true, and
 * DeserializeProperties sets the field from whether the element was found, so a flag absent from
 * the input stays absent when written back out. Elements are read in the order they are written,
 * with the input trimmed past each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HeldEvent
    extends BaseMessage
{
    // Properties
    public int m_nConnectionId = -1;
    /**
     * Null means no lineAppearance element is written at all.
     */
    public LineAppearance m_LineAppearance;
    public boolean m_bAudioSecure = false;
    public boolean m_bAudioSecureSpecified = false;
    public boolean m_bVideoSecure = false;
    public boolean m_bVideoSecureSpecified = false;
    public boolean m_bE2ESecurityIndication = false;
    public boolean m_bE2ESecurityIndicationSpecified = false;
    
    // Constructors
    public HeldEvent()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // int m_nConnectionId
    	writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    	
    	// LineAppearance m_LineAppearance
		if (m_LineAppearance!=null)
		{
			writer.WriteStartElement("lineAppearance");
			// The appearance writes its own child elements inside the lineAppearance wrapper
			// opened just above.
			m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if(m_bAudioSecureSpecified)
			writer.WriteElementString("audioSecure", Boolean.toString(m_bAudioSecure));
		if(m_bVideoSecureSpecified)
			writer.WriteElementString("videoSecure", Boolean.toString(m_bVideoSecure));
		if(m_bE2ESecurityIndicationSpecified)
			writer.WriteElementString("E2ESecurityIndication", Boolean.toString(m_bE2ESecurityIndication));
		
    }

    @Override
    public void DeserializeProperties(String props)
    {
    	m_nConnectionId = GetElementAsInt(props, "connectionId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "connectionId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	String sLineAppearance = GetElement(props, "lineAppearance");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "lineAppearance");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
    		
    		// An empty element body leaves m_LineAppearance unset rather than building an empty
    		// object.
    		if (!sLineAppearance.equals(""))
    		{
    			m_LineAppearance = new LineAppearance();
    			m_LineAppearance.DeserializeProperties(sLineAppearance);
    		}
		}
    	
    	m_bAudioSecure = GetElementAsBool(props, "audioSecure");
    	if (mLastElementFound)
    	{
    		int nOffset = FindLastIndexOfElement(props, "audioSecure");
    		if (nOffset!=-1)
    			props = props.substring(nOffset+1);
    	}
    	// Taken after the trimming step, so it records whether audioSecure was found; with the
    	// flag set a false value is written back as "false", while an unset flag omits the
    	// element.
    	m_bAudioSecureSpecified = mLastElementFound;
    	
    	m_bVideoSecure = GetElementAsBool(props, "videoSecure");
    	if (mLastElementFound)
    	{
    		int nOffset = FindLastIndexOfElement(props, "videoSecure");
    		if (nOffset!=-1)
    			props = props.substring(nOffset+1);
    	}
    	m_bVideoSecureSpecified = mLastElementFound;
    	
    	m_bE2ESecurityIndication = GetElementAsBool(props, "E2ESecurityIndication");
    	if (mLastElementFound)
    	{
    		@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "E2ESecurityIndication");
    		if (nOffset!=-1)
    			props = props.substring(nOffset+1);
    	}
    	m_bE2ESecurityIndicationSpecified = mLastElementFound;
    	
    }
}
