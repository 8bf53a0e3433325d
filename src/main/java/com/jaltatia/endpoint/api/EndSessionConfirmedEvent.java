package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is sent by the Endpoint to confirm that a session ended
 *
 */

public class EndSessionConfirmedEvent extends BaseMessage 
{
	/**
	* identification of the line appearance
	*/
	public int m_nLineAppearanceId = -1;
    
	/**
	* user that owns the line appearance
	*/
	public String m_sLineAppearanceOwner = null;
	/**
	* flag saying that line appearance owner is specified
	*/
	public boolean m_bLineAppearanceOwnerSpecified = false;
    
	/**
	* Status code of the attempt
	*/
	public int m_nStatusCode = -1;
    
    /**
	* Constructor
	*/
	public EndSessionConfirmedEvent()
	{
        mCategory = MessageCategory.SESSION;
	}
 
	/**
	/* <!-- "Private" specific methods -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{                
		xmlWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		// The owner goes out only when its flag is set; both ids are always written.
		if(m_bLineAppearanceOwnerSpecified) xmlWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		xmlWriter.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
	}

	public void DeserializeProperties(String xmlFragment)
	{
		m_nLineAppearanceId = GetElementAsInt(xmlFragment, "lineAppearanceId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "lineAppearanceId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
    	
		// Optional; when absent, statusCode is searched past lineAppearanceId instead.
		m_sLineAppearanceOwner = GetElement(xmlFragment, "lineAppearanceOwner");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "lineAppearanceOwner");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
		// Records presence, so re-serializing omits an owner that never arrived.
		m_bLineAppearanceOwnerSpecified = mLastElementFound;
        
		// Must come after the owner and lineAppearanceId in the fragment, since earlier text has
		// been trimmed.
		m_nStatusCode = GetElementAsInt(xmlFragment, "statusCode");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "statusCode");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
	}
}
