package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request carrying an application name plus optional boolean capability flags. Each optional flag
 * is paired with a ...Specified field, and only that field decides whether the value is sent. A
 * flag left at false but marked specified is sent as "false"; an unspecified one is left out
 * entirely.
 */
public class RegisterApplicationRequest extends BaseRequest 
{	
	/*
	 * applicationName (type string)
	 */
	public String m_sApplicationName;
	/*
	 * supportsRegistrationReflection (type bool) - optional
	 */
	public boolean m_bSupportsRegistrationReflection = false;
	/**
	 * Set this to true alongside the value above, or SerializeProperties drops the element
	 * whatever the value is. DeserializeProperties overwrites it on every call, so a reused
	 * instance does not keep stale flags from an earlier message.
	 */
	public boolean m_bSupportsRegistrationReflectionSpecified = false;
	/*
	 * supportsApplicationReflection (type bool) - optional
	 */
	public boolean m_bSupportsApplicationReflection = false;
	public boolean m_bSupportsApplicationReflectionSpecified = false;
	/*
	 * supportsNetworkReflection (type bool) - optional
	 */
	public boolean m_bSupportsNetworkReflection = false;
	public boolean m_bSupportsNetworkReflectionSpecified = false;
	/*
	 * supportsSessionReflection (type bool) - optional
	 */
	public boolean m_bSupportsSessionReflection = false;
	public boolean m_bSupportsSessionReflectionSpecified = false;
	/*
	 * supportsFeatureReflection (type bool) - optional
	 */
	public boolean m_bSupportsFeatureReflection = false;
	public boolean m_bSupportsFeatureReflectionSpecified = false;
	/*
	 * supportsMwiReflection (type bool) - optional
	 */
	public boolean m_bSupportsMwiReflection = false;
	public boolean m_bSupportsMwiReflectionSpecified = false;
	/*
	 * supportsVoicemailReflection (type bool) - optional
	 */
	public boolean m_bSupportsVoicemailReflection = false;
	public boolean m_bSupportsVoicemailReflectionSpecified = false;
	/*
	 * supportsConfigurationReflection (type bool) - optional
	 */
	public boolean m_bSupportsConfigurationReflection = false;
	public boolean m_bSupportsConfigurationReflectionSpecified = false;
	/*
	 * supportsPresenceReflection (type bool) - optional
	 */
	public boolean m_bSupportsPresenceReflection = false;
	public boolean m_bSupportsPresenceReflectionSpecified = false;
	/*
	 * supportsSessionHistoryReflection (type bool) - optional
	 */
	public boolean m_bSupportsSessionHistoryReflection = false;
	public boolean m_bSupportsSessionHistoryReflectionSpecified = false;
	/*
	 * supportsContactsReflection (type bool) - optional
	 */
	public boolean m_bSupportsContactsReflection = false;
	public boolean m_bSupportsContactsReflectionSpecified = false;
	/*
	 * supportsCalendarReflection (type bool) - optional
	 */
	public boolean m_bSupportsCalendarReflection = false;
	public boolean m_bSupportsCalendarReflectionSpecified = false;
	/*
	 * supportsSearchResultsReflection (type bool) - optional
	 */
	public boolean m_bSupportsSearchResultsReflection = false;
	public boolean m_bSupportsSearchResultsReflectionSpecified = false;
	/*
	 * supportsMediaReflection (type bool) - optional
	 */
	public boolean m_bSupportsMediaReflection = false;
	public boolean m_bSupportsMediaReflectionSpecified = false;
	/*
	 * supportsAudioReflection (type bool) - optional
	 */
	public boolean m_bSupportsAudioReflection = false;
	public boolean m_bSupportsAudioReflectionSpecified = false;
	/*
	 * supportsButtonReflection (type bool) - optional
	 */
	public boolean m_bSupportsButtonReflection = false;
	public boolean m_bSupportsButtonReflectionSpecified = false;
	/*
	 * supportsUserInterfaceReflection (type bool) - optional
	 */
	public boolean m_bSupportsUserInterfaceReflection = false;
	public boolean m_bSupportsUserInterfaceReflectionSpecified = false;
	/*
	 * supportsInstantMessageReflection (type bool) - optional
	 */
	public boolean m_bSupportsInstantMessageReflection = false;
	public boolean m_bSupportsInstantMessageReflectionSpecified = false;
	/*
	 * supportsAllReflection (type bool) - optional
	 */
	public boolean m_bSupportsAllReflection = false;
	public boolean m_bSupportsAllReflectionSpecified = false;
	/*
	 * isPrimaryApplication (type bool) - optional
	 */
	public boolean m_bIsPrimaryApplication = false;
	public boolean m_bIsPrimaryApplicationSpecified = false;
	
	// Construct
	public RegisterApplicationRequest()
	{
		// The category is set at construction, so callers need not set it before sending.
		mCategory = MessageCategory.APPLICATION;
	}

	/**
	 * Element order matters. DeserializeProperties looks for each element only in the text left
	 * after the previous one, so both methods must list elements in the same sequence. A new field
	 * has to go in at the same position in both.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// Always written, since the name has no Specified flag.
		xmlWriter.WriteElementString("applicationName", m_sApplicationName);
		
    	// Only specified flags are written. Boolean.toString gives exactly "true" or "false".
    	if (m_bSupportsRegistrationReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsRegistrationReflection", Boolean.toString(m_bSupportsRegistrationReflection));
		}
    	
    	if (m_bSupportsApplicationReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsApplicationReflection", Boolean.toString(m_bSupportsApplicationReflection));
		}
    	
    	if (m_bSupportsNetworkReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsNetworkReflection", Boolean.toString(m_bSupportsNetworkReflection));
		}
    	
    	if (m_bSupportsSessionReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsSessionReflection", Boolean.toString(m_bSupportsSessionReflection));
		}
    	
    	if (m_bSupportsFeatureReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsFeatureReflection", Boolean.toString(m_bSupportsFeatureReflection));
		}
    	
    	if (m_bSupportsMwiReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsMwiReflection", Boolean.toString(m_bSupportsMwiReflection));
		}
    	
    	if (m_bSupportsVoicemailReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsVoicemailReflection", Boolean.toString(m_bSupportsVoicemailReflection));
		}
    	
    	if (m_bSupportsConfigurationReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsConfigurationReflection", Boolean.toString(m_bSupportsConfigurationReflection));
		}
    	
    	if (m_bSupportsPresenceReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsPresenceReflection", Boolean.toString(m_bSupportsPresenceReflection));
		}
    	
    	if (m_bSupportsSessionHistoryReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsSessionHistoryReflection", Boolean.toString(m_bSupportsSessionHistoryReflection));
		}
    	
    	if (m_bSupportsContactsReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsContactsReflection", Boolean.toString(m_bSupportsContactsReflection));
		}
    	
    	if (m_bSupportsCalendarReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsCalendarReflection", Boolean.toString(m_bSupportsCalendarReflection));
		}
    	
    	if (m_bSupportsSearchResultsReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsSearchResultsReflection", Boolean.toString(m_bSupportsSearchResultsReflection));
		}
    	
    	if (m_bSupportsMediaReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsMediaReflection", Boolean.toString(m_bSupportsMediaReflection));
		}
    	
    	if (m_bSupportsAudioReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsAudioReflection", Boolean.toString(m_bSupportsAudioReflection));
		}
    	
    	if (m_bSupportsButtonReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsButtonReflection", Boolean.toString(m_bSupportsButtonReflection));
		}

    	if (m_bSupportsUserInterfaceReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsUserInterfaceReflection", Boolean.toString(m_bSupportsUserInterfaceReflection));
		}
    	
    	if (m_bSupportsInstantMessageReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsInstantMessageReflection", Boolean.toString(m_bSupportsInstantMessageReflection));
		}
    	
    	if (m_bSupportsAllReflectionSpecified)
		{
    		xmlWriter.WriteElementString("supportsAllReflection", Boolean.toString(m_bSupportsAllReflection));
		}
    	
    	if (m_bIsPrimaryApplicationSpecified)
		{
    		xmlWriter.WriteElementString("isPrimaryApplication", Boolean.toString(m_bIsPrimaryApplication));
		}
	}

	/**
	 * Reads fields in serialization order and narrows strXmlData after each hit. An element that
	 * appears earlier in the text than one already consumed is no longer visible. It reads as not
	 * found, and its Specified flag ends up false.
	 */
	@Override
	public void DeserializeProperties(String strXmlData)
	{
		// Holds the position returned for the element just read. The value -1 means there is
		// nothing to strip.
		int nTmp = -1;
		
		// Deserialize message elements
		this.m_sApplicationName = GetElement(strXmlData, "applicationName");
		// applicationName has no Specified flag. A missing name leaves whatever GetElement
		// returned, and the text is not narrowed.
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "applicationName");
			if (nTmp != -1)
			{
				// Keeps the text from one past the returned index, so the next search starts after
				// this element. When the index is -1 the text is kept whole.
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		
		// If the element is absent, the text stays as it was and the field holds whatever
		// GetElementAsBool returns for a missing element. Only the Specified flag below records
		// the absence.
		this.m_bSupportsRegistrationReflection = GetElementAsBool(strXmlData, "supportsRegistrationReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsRegistrationReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		// Taken from the read just done. After a parse and re-serialize, only the flags present in
		// the input are written back out.
		m_bSupportsRegistrationReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsApplicationReflection = GetElementAsBool(strXmlData, "supportsApplicationReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsApplicationReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsApplicationReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsNetworkReflection = GetElementAsBool(strXmlData, "supportsNetworkReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsNetworkReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsNetworkReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsSessionReflection = GetElementAsBool(strXmlData, "supportsSessionReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsSessionReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsSessionReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsFeatureReflection = GetElementAsBool(strXmlData, "supportsFeatureReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsFeatureReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsFeatureReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsMwiReflection = GetElementAsBool(strXmlData, "supportsMwiReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsMwiReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsMwiReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsVoicemailReflection = GetElementAsBool(strXmlData, "supportsVoicemailReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsVoicemailReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsVoicemailReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsConfigurationReflection = GetElementAsBool(strXmlData, "supportsConfigurationReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsConfigurationReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsConfigurationReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsPresenceReflection = GetElementAsBool(strXmlData, "supportsPresenceReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsPresenceReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsPresenceReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsSessionHistoryReflection = GetElementAsBool(strXmlData, "supportsSessionHistoryReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsSessionHistoryReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsSessionHistoryReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsContactsReflection = GetElementAsBool(strXmlData, "supportsContactsReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsContactsReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsContactsReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsCalendarReflection = GetElementAsBool(strXmlData, "supportsCalendarReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsCalendarReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsCalendarReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsSearchResultsReflection = GetElementAsBool(strXmlData, "supportsSearchResultsReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsSearchResultsReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsSearchResultsReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsMediaReflection = GetElementAsBool(strXmlData, "supportsMediaReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsMediaReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsMediaReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsAudioReflection = GetElementAsBool(strXmlData, "supportsAudioReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsAudioReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsAudioReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsButtonReflection = GetElementAsBool(strXmlData, "supportsButtonReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsButtonReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsButtonReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsUserInterfaceReflection = GetElementAsBool(strXmlData, "supportsUserInterfaceReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsUserInterfaceReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsUserInterfaceReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bSupportsInstantMessageReflection = GetElementAsBool(strXmlData, "supportsInstantMessageReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsInstantMessageReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsInstantMessageReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		// Read like every other flag. Each individual flag is set only from its own element, never
		// from supportsAllReflection.
		this.m_bSupportsAllReflection = GetElementAsBool(strXmlData, "supportsAllReflection");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "supportsAllReflection");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bSupportsAllReflectionSpecified = mLastElementFound; // set specifed flag based on last operation

		this.m_bIsPrimaryApplication = GetElementAsBool(strXmlData, "isPrimaryApplication");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "isPrimaryApplication");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		m_bIsPrimaryApplicationSpecified = mLastElementFound; // set specifed flag based on last operation
	}
}
