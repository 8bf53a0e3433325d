/*
 * Request message in the HISTORY category carrying four flags that choose which stores to clear.
 * SerializeProperties writes each flag as a child element, and DeserializeProperties reads the
 * flags back in the same order from an XML segment.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Clear the data from the phone. */
public class ClearPhoneHistoryRequest extends BaseRequest
{	
    public ClearPhoneHistoryRequest()
    {
    	super();
    	// The category is assigned after super(), so this value stands over any value the base
    	// constructor leaves.
    	mCategory = MessageCategory.HISTORY;
    }
    
	/** instance methods/properties for requests/responses */
	public boolean m_bCallHistory = false;
	public boolean m_bWebHistory = false;
	public boolean m_bUserSettingsHistory = false;
	public boolean m_bContactsHistory = false;
    
	/**
	 * All four flags are always written, so a receiver gets explicit false values rather than
	 * missing elements; Boolean.toString yields only "true" or "false".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{		
		xmlWriter.WriteElementString("callHistory", Boolean.toString(m_bCallHistory));
		xmlWriter.WriteElementString("webHistory", Boolean.toString(m_bWebHistory));
		xmlWriter.WriteElementString("userSettingsHistory", Boolean.toString(m_bUserSettingsHistory));
		xmlWriter.WriteElementString("contactsHistory", Boolean.toString(m_bContactsHistory));
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// After each read whose element was found, the segment is cut to start one character past
		// the position FindLastIndexOfElement reports. The next lookup then searches only the
		// remaining text, so fields must be read in the same order SerializeProperties writes
		// them.
		m_bCallHistory = GetElementAsBool(sXmlSegment, "callHistory");
		if (mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "callHistory");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}

		m_bWebHistory = GetElementAsBool(sXmlSegment, "webHistory");
		if (mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "webHistory");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_bUserSettingsHistory = GetElementAsBool(sXmlSegment, "userSettingsHistory");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "userSettingsHistory");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_bContactsHistory = GetElementAsBool(sXmlSegment, "contactsHistory");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "contactsHistory");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}	
}
