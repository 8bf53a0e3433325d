package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * @brief Container class for register button request.
 *
 */
public class RegisterButtonRequest extends BaseRequest 
{
	/*
	 * buttonName (type string)
	 */
	public String m_sButtonName;
	/*
	 * buttonText (type string) - optional
	 */
	public String m_sButtonText;
	public boolean m_bButtonTextSpecified = false;
	
	// Construct
	public RegisterButtonRequest()
	{
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
    	xmlWriter.WriteElementString("buttonName", m_sButtonName);

    	// buttonText is sent only when m_bButtonTextSpecified is set; buttonName is always sent.
    	if (m_bButtonTextSpecified)
    	{
    		xmlWriter.WriteElementString("buttonText", m_sButtonText);
		}
	}

	@Override
	public void DeserializeProperties(String strXmlData)
	{
		int nTmp = -1;
		
		// Deserialize message elements
		this.m_sButtonName = GetElement(strXmlData, "buttonName");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "buttonName");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		
		// Searched only in the text after buttonName, so buttonText must follow it to be found.
		this.m_sButtonText = GetElement(strXmlData, "buttonText");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nTmp = FindLastIndexOfElement(strXmlData, "buttonText");
			if (nTmp != -1)
			{
				strXmlData = strXmlData.substring(nTmp + 1);
			}
		}
		// Reset on every call, so a message without buttonText clears the flag.
		m_bButtonTextSpecified = mLastElementFound; // set specifed flag based on last operation
	}
}
